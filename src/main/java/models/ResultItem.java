package models;

// a row of the result list (ResultAdapter, case 9)
public class ResultItem {
}
