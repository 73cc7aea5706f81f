/*
 * Checks the phone-number history. Each save moves its number to the front, and saving a number
 * again replaces its earlier entry instead of adding a second one. Clearing empties the list.
 */
package com.app.milier.repository;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhoneChargeHistoryRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final PhoneChargeHistoryRepository repository = new PhoneChargeHistoryRepository();

    @Test
    public void keepsEachNumberUsedOnceNewestFirst() {
        repository.savePhoneNum(context, "0911000001");
        // Moves the Robolectric clock forward so the two saves get different times and their order
        // does not rest on equal timestamps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        repository.savePhoneNum(context, "0911000002");
        assertEquals(Arrays.asList("0911000002", "0911000001"), repository.getPhoneNumHistory(context));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        repository.savePhoneNum(context, "0911000001");
        assertEquals(Arrays.asList("0911000001", "0911000002"), repository.getPhoneNumHistory(context));

        repository.clearPhoneNumHistory(context);
        assertEquals(0, repository.getPhoneNumHistory(context).size());
    }
}
