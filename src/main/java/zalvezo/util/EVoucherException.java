/*
 * Unchecked exception for the coded messages the readers throw, so callers need no throws clauses.
 */
package zalvezo.util;

public class EVoucherException extends RuntimeException {

	private static final long serialVersionUID = -4393332744460004168L;

	public EVoucherException() {
		super();
	}

	public EVoucherException(String msg) {
		super(msg);
	}

	public EVoucherException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public EVoucherException(Throwable cause) {
		super(cause);
	}
}
