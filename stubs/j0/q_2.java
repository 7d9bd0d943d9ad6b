// Stand-in for an R8 enum-name helper for Guava SequentialExecutor's WorkerRunningState.
package j0;

public class q_2 {
    public static String B(int runState) {
        switch (runState) {
            case 1:
                return "IDLE";
            case 2:
                return "QUEUING";
            case 3:
                return "QUEUED";
            case 4:
                return "RUNNING";
            default:
                return "null";
        }
    }
}
