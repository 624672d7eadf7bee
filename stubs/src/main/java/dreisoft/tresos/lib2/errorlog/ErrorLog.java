// Plain stand-in for the host tool's API: the host's error log, here the standard error stream.
package dreisoft.tresos.lib2.errorlog;

public final class ErrorLog {

	public static final ErrorLog INSTANCE = new ErrorLog();

	public void log(Throwable throwable) {
		throwable.printStackTrace();
	}
}
