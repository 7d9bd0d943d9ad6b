// Stand-in for RxJava2's FlowableEmitter (obfuscated).
package r7;

public class i_2 {
}
