// Stand-in for an unknown library class (probably of androidx.collection), only ever built.
package m;

public class r_2 {
}
