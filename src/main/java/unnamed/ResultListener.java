/*
 * Reports one outcome: a typed result on success, or a message on failure.
 */
package unnamed;

public interface ResultListener<T> {
    void onSuccess(T result);

    void onFail(String message);
}
