/**
 * Checked exception. Thrown by an Algoritme that has no data set.
 */
class NotInitializedException extends Exception {
  public NotInitializedException(String message) {
    super(message);
  }
}
