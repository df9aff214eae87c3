/**
 * Checked exception; Data.load throws it when a file lacks the expected header.
 */
class DocumentFormatException extends Exception {
  public DocumentFormatException() {
    super();
  }
  
  public DocumentFormatException(String message) {
    super(message);
  }
}
