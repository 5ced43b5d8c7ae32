/*
 * Exception that carries several causes: the first becomes the standard cause, and the whole list
 * is kept read-only for printing. Both printStackTrace overloads print the normal trace and then
 * each cause's trace under a numbered header.
 */
package unnamed;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;

public final class ExceptionWithCauses extends Exception {
	
	private List<Throwable> causes;
	
	public ExceptionWithCauses(String detailMessage,
			List<? extends Throwable> causes) {
		// A null or empty list gives no standard cause and an empty list of causes.
		super(detailMessage,
				causes != null && causes.size() > 0 ? causes.get(0) : null);
		// The unmodifiable view still shows later changes made to the caller's list.
		this.causes = causes != null ? Collections.<Throwable>unmodifiableList(causes)
				: Collections.<Throwable>emptyList();
	}
	
	@Override
	public final void printStackTrace(PrintStream err) {
		super.printStackTrace(err);
		// The counter starts at -1 and is pre-incremented, so headers count from #0; the first
		// cause also appears in the standard trace.
		int causeNum = -1;
		for (Throwable ce : causes) {
			err.append("\n");
			err.append("  Inner throwable #");
			err.append(Integer.toString(++causeNum));
			err.append(": ");
			ce.printStackTrace(err);
			err.append("\n");
		}
	}

	@Override
	public final void printStackTrace(PrintWriter err) {
		super.printStackTrace(err);
		int causeNum = -1;
		for (Throwable ce : causes) {
			err.append("\n");
			err.append("  Inner throwable #");
			err.append(Integer.toString(++causeNum));
			err.append(": ");
			ce.printStackTrace(err);
			err.append("\n");
		}
	}
}
