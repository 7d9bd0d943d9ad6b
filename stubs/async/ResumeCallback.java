// Stand-in for kotlin.coroutines.Continuation (renamed); the app only passes it along.
package async;

public interface ResumeCallback {
}
