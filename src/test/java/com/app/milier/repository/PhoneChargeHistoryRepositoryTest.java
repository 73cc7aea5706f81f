package com.app.milier.repository;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneChargeHistoryRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final PhoneChargeHistoryRepository repository = new PhoneChargeHistoryRepository();

    @Test
    public void keepsEachNumberUsedOnce() {
        repository.savePhoneNum(context, "0911000001");
        repository.savePhoneNum(context, "0911000002");
        repository.savePhoneNum(context, "0911000001");

        List<String> history = repository.getPhoneNumHistory(context);
        Collections.sort(history);
        assertEquals(Arrays.asList("0911000001", "0911000002"), history);

        repository.clearPhoneNumHistory(context);
        assertEquals(0, repository.getPhoneNumHistory(context).size());
    }
}
