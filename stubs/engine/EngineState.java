// Stand-in for an unknown SDK constant holder.
package engine;

public class EngineState {
    public static int value;
}
