/*
 * JUnit rule around each test. before() saves ChannelConfig.limit, starts a ContentServer on a
 * free port and points the app at it. after() puts the limit back and stops the server. The static
 * helpers poll a condition while idling the main looper, so tests can wait for work the app
 * finishes on its own threads.
 */
package com.drameria.xiaohua24h;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.drameria.xiaohua24h.cache.ChannelConfig;
import com.drameria.xiaohua24h.data.ApiConfig;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import standin.ContentServer;

/**
 * As a rule: the content stand-in on 127.0.0.1 for each test, set as "server_url"; the list page size
 * (ChannelConfig.limit, a static that tests change) comes back after each test. And the wait for what the
 * app does on its own threads.
 */
public class TestServer extends ExternalResource {
	private ContentServer server;
	private Integer limit;

	@Override
	protected void before() {
		// Saved before the test and its @Before methods run, since the rule wraps them. A change a
		// test makes is then undone in after().
		limit = ChannelConfig.limit;
		server = ContentServer.start(0);
		point(RuntimeEnvironment.getApplication(), server.getPort());
	}

	@Override
	protected void after() {
		ChannelConfig.limit = limit;
		server.stop();
	}

	public int getPort() {
		return server.getPort();
	}

	// Sets "server_url" to the port on 127.0.0.1 and reads it into ApiConfig.
	public static void point(Context ctx, int port) {
		PreferenceManager.getDefaultSharedPreferences(ctx).edit()
				.putString("server_url", "http://127.0.0.1:" + port).commit();
		// Called after commit(), so init finds the URL that was just written.
		ApiConfig.init(ctx);
	}

	public static void waitFor(BooleanSupplier done) {
		waitFor(5000, done);
	}

	// Idles the main looper until done holds, for at most millis; done is not asked again once it held.
	public static void waitFor(long millis, BooleanSupplier done) {
		boolean held;
		// The condition is checked before each round. Each round idles the looper and then sleeps
		// 20 ms, so the default 5000 ms allows up to 250 rounds.
		for (long waited = 0; !(held = done.getAsBoolean()) && waited < millis; waited += 20) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(20);
		}
		// After time runs out, one last idle and check catch a result posted during the final
		// sleep. If the condition still fails, assertTrue throws AssertionError.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(held || done.getAsBoolean());
	}

	// The next activity that from starts, waited for while the app's own threads get there.
	public static Intent started(Activity from) {
		// A one-element array, because the lambda can only capture effectively final locals. It
		// keeps the intent taken inside the condition.
		Intent[] started = new Intent[1];
		waitFor(10000, () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		return started[0];
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// An interrupt becomes a test failure instead of a checked exception, so callers need
			// no throws clause.
			throw new AssertionError(e);
		}
	}
}
