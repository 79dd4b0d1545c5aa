/*
 * Base for tests that need the HTTP backend. Before each test it starts ChatServer on the port of
 * the server_url string, so Api calls reach it, and it stops the server afterwards. waitFor polls
 * a condition while advancing the paused main looper. stored and store read and write the local
 * user table on an IO thread and block until done.
 */
package com.fujinyumo.ug;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.gj.basemodule.db.AppDatabase;
import com.gj.basemodule.db.model.IMUserInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;
import server.ChatServer;

@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // The port is parsed from the same string Api uses as its base URL, so both always agree.
        server = ChatServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
    }

    @After
    public void stopServer() {
        // A delay of 0 stops at once, which frees the port for the next test's server.
        server.stop(0);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of a 10 ms real sleep plus 20 ms of looper time. That is about 4 s of
        // wall clock and 8 s of looper time before the final assert fails. The sleep lets network
        // and IO threads progress, and idleFor runs what they posted to the main thread.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    static IMUserInfo stored(String uid) {
        // Runs the query off the main thread. A missing row makes the Maybe empty, so blockingGet
        // returns null, which callers test for.
        return Maybe.fromCallable(() -> AppDatabase.getAppDataBase().imUserInfoDao().queryByUid(uid)).subscribeOn(Schedulers.io()).blockingGet();
    }

    static void store(IMUserInfo user) {
        // blockingAwait returns only after the save has finished, so a read right after sees it.
        Completable.fromAction(() -> AppDatabase.getAppDataBase().imUserInfoDao().save(user)).subscribeOn(Schedulers.io()).blockingAwait();
    }
}
