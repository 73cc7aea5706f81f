/*
 * Runs requests through CallUtil against the test server and checks how each kind of reply reaches
 * the subscriber. Code 0 arrives as a value, code 9999 as ParseException2, and another error code
 * as an error carrying the server's message. HTTP 403 arrives as AuthException, and cancellation
 * as ServerException. TaskResult.await waits for the task and exposes either its value or its
 * error.
 */
package com.app.milier.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.milier.common.AuthException;
import com.app.milier.common.ParseException2;
import com.app.milier.common.ServerException;
import com.app.milier.common.ServerTest;
import com.app.milier.common.Task;
import com.app.milier.common.TaskResult;
import com.app.milier.repository.HrefProductRepository;
import com.app.milier.repository.UserRepository2;
import com.jalmerix.api.bean.HrefBean;
import com.jalmerix.api.service.ImageApi;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallUtilTest extends ServerTest {

    @Test
    public void codeZeroReachesOnSuccessWithTheResult() {
        List<HrefBean> ticker = TaskResult.await(new HrefProductRepository().fetchHrefs()).value;

        assertEquals("Tom won Gold bar 5g (No. 2)", ticker.get(0).text);
        assertEquals("period/102-1", ticker.get(1).href);
    }

    @Test
    public void code9999BecomesParseException2() {
        // With requireUpdate on, the server answers with code 9999.
        server.requireUpdate(true);

        assertTrue(TaskResult.await(new HrefProductRepository().fetchHrefs()).error instanceof ParseException2);
    }

    @Test
    public void anotherCodeReachesOnErrorWithItsMessage() {
        ImageApi imageApi = RetrofitManager.createService(ImageApi.class);

        // A null image name is refused; the message starts with the server's code, 400, followed
        // by its text.
        Throwable error = TaskResult.await(CallUtil.fromCall(imageApi.getImageUrl(null))).error;

        assertEquals("400 on imageName is required", error.getMessage());
    }

    @Test
    public void http403BecomesAuthException() {
        // No one is signed in here, so the current-user request gets HTTP 403.
        assertTrue(TaskResult.await(new UserRepository2().getCurrentUser()).error instanceof AuthException);
    }

    @Test
    public void aCancelledTaskReportsServerException() {
        Task<List<HrefBean>> task = new HrefProductRepository().fetchHrefs();
        TaskResult<List<HrefBean>> result = new TaskResult<>();
        task.subscribe(result);
        // Cancelling after subscribing must still deliver an outcome, a ServerException, rather
        // than leave the result waiting.
        task.cancel();

        assertTrue(result.await().error instanceof ServerException);
    }
}
