/*
 * Uploads one statistics item through StatisRepository to the test server and checks what the Home
 * area recorded. The type is sent as its code and the creation date as epoch milliseconds.
 */
package com.app.milier.repository;

import static org.junit.Assert.assertEquals;

import com.app.milier.common.ServerTest;
import com.app.milier.common.TaskResult;
import com.jalmerix.api.bean.GenericStatisItemBean;
import com.jalmerix.api.bean.StatisType;
import com.jalmerix.server.Home;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisRepositoryTest extends ServerTest {

    @Test
    public void uploadStatisSendsTheItemsWithTypeCodeAndEpochTime() {
        GenericStatisItemBean item = new GenericStatisItemBean();
        item.createTime = new Date(1450000000000L);
        item.statisType = StatisType.active;
        item.loseTime = 0;
        item.payload = "{\"channelId\":\"default\"}";

        // Blocks until the upload reports onFinish, so the server area is filled before the test
        // reads it.
        TaskResult.await(new StatisRepository().uploadStatis(Collections.singletonList(item)));

        Map<String, Object> received = server.area(Home.class).statistics.get(0);
        assertEquals("A", received.get("statisType"));
        // The received JSON is parsed into a map, so the number comes back as a Double:
        // 1450000000000 ms becomes 1450000000000.0.
        assertEquals(1450000000000.0, received.get("createTime"));
        assertEquals(item.payload, received.get("payload"));
    }
}
