// Stand-in for the B4A OkHttp library (anywheresoftware.b4h.okhttp); hands on to OkHttp 4; written from this project's callers.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests run on OkHttp's threads; the events are raised on the main thread (BA.handler):
 * {@code <prefix>_responsesuccess(OkHttpResponse, int taskId)} for a 2xx status, else
 * {@code <prefix>_responseerror(OkHttpResponse, String reason, int statusCode, int taskId)}
 * (statusCode -1 and the exception's text when no response came).
 */
public class OkHttpClientWrapper extends AbsObjectWrapper<OkHttpClient> {
	private String prefix;

	public void Initialize(String eventPrefix) {
		prefix = eventPrefix.toLowerCase();
		setObject(new OkHttpClient.Builder().build());
	}

	public boolean Execute(BA ba, OkHttpRequest request, int taskId) {
		return run(ba, request, taskId, null, null);
	}

	/** As Execute; answers the server's authentication challenge with these credentials (Basic). */
	public boolean ExecuteCredentials(BA ba, OkHttpRequest request, int taskId, String user, String password) {
		return run(ba, request, taskId, user, password);
	}

	private boolean run(final BA ba, OkHttpRequest request, final int taskId, final String user, final String password) {
		OkHttpClient.Builder b = getObject().newBuilder()
				.connectTimeout(request.timeout, TimeUnit.MILLISECONDS)
				.readTimeout(request.timeout, TimeUnit.MILLISECONDS)
				.writeTimeout(request.timeout, TimeUnit.MILLISECONDS);
		if (user != null) {
			// Only a Basic challenge is answered here; B4A's ExecuteCredentials also answers
			// Digest challenges.
			b.authenticator((route, response) -> response.request().header("Authorization") != null ? null
					: response.request().newBuilder().header("Authorization", Credentials.basic(user, password)).build());
		}
		final Object sender = this;
		b.build().newCall(request.getObject().build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				final OkHttpResponse r = new OkHttpResponse();
				post(() -> ba.raiseEvent(sender, prefix + "_responseerror", r, e.toString(), -1, taskId));
			}

			@Override
			public void onResponse(Call call, Response response) {
				final OkHttpResponse r = new OkHttpResponse();
				r.setObject(response);
				if (response.isSuccessful()) {
					post(() -> ba.raiseEvent(sender, prefix + "_responsesuccess", r, taskId));
				} else {
					try {
						r.errorResponse = response.body() == null ? "" : response.body().string();
					} catch (IOException e) {
						r.errorResponse = "";
					}
					response.close();
					post(() -> ba.raiseEvent(sender, prefix + "_responseerror", r, response.message(), response.code(), taskId));
				}
			}
		});
		return true;
	}

	static void post(Runnable r) { BA.handler.post(r); }

	/** A request being built; the OkHttp request is made when it is executed. */
	public static class OkHttpRequest extends AbsObjectWrapper<Request.Builder> {
		int timeout = 30000;

		public void InitializeGet(String url) { setObject(new Request.Builder().url(url).get()); }
		/** Connect, read and write timeout, in milliseconds. */
		public void setTimeout(int ms) { timeout = ms; }
	}

	/** A server's response. The error body (non-2xx) is read before the error event. */
	public static class OkHttpResponse extends AbsObjectWrapper<Response> {
		String errorResponse = "";

		public String getErrorResponse() { return errorResponse; }
		public void Release() {
			if (getObject() != null) getObject().close();
		}

		/**
		 * Copies the body to out on a new thread, closes out when closeOut, then raises
		 * {@code <eventPrefix>_streamfinish(boolean success, int taskId)} on the main thread; on failure the
		 * exception is set first as the BA's last exception.
		 */
		public void GetAsynchronously(final BA ba, String eventPrefix, final OutputStream out, final boolean closeOut, final int taskId) {
			final String event = eventPrefix.toLowerCase() + "_streamfinish";
			final Object sender = this;
			new Thread(() -> {
				Exception error = null;
				try (InputStream in = getObject().body().byteStream()) {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
					out.flush();
				} catch (Exception e) {
					error = e;
				} finally {
					Release();
					if (closeOut) {
						try {
							out.close();
						} catch (IOException e) {
							if (error == null) error = e;
						}
					}
				}
				final Exception err = error;
				post(() -> {
					if (err != null) ba.setLastException(err);
					ba.raiseEvent(sender, event, err == null, taskId);
				});
			}).start();
		}
	}
}
