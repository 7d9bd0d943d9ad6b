// Stand-in for an R8-outlined string helper: appends two strings and gives the text.
package text;

public class StringConcat {
    public static String join(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
