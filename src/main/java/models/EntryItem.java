package models;

// a row of the entry list (ResultAdapter, case 13)
public class EntryItem {
}
