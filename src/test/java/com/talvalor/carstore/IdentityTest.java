/*
 * Checks the identity screen's three steps: two ID card photos, then a license photo. Each photo
 * is taken through a camera intent that the test answers by writing bytes to the requested file.
 * The first byte of each photo marks it, so the uploaded files show which photo filled which slot
 * and that a retaken photo replaces the old one. The final submit sends one form with three images
 * and sets the user's identify to "1".
 */
package com.talvalor.carstore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvalor.carstore.activity.identity.CheckIdentityActivity;
import com.talvalor.carstore.network.Network;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class IdentityTest extends ShopTest {

    /** Taps a photo slot and answers as a camera does: writes the picture to the given output. */
    private static void shoot(CheckIdentityActivity screen, int slot, byte mark) throws Exception {
        SystemClock.sleep(1); // the camera names its file by the time
        screen.findViewById(slot).performClick();
        // The request is taken from the starts made for a result, so receiveResult can route the
        // answer back to it.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file behind the FileProvider uri (cache-path "cache" maps to the cache dir).
        Files.write(new File(screen.getCacheDir(), output.getPath().substring("/cache/".length())).toPath(), new byte[]{mark, 1, 2});
        // The result intent is empty because the camera writes the picture to EXTRA_OUTPUT, not
        // into the intent.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void threePhotosUploadedThenSubmittedState() throws Exception {
        String uid = login();
        CheckIdentityActivity screen = start(CheckIdentityActivity.class);
        screen.findViewById(R.id.goCCard).performClick();
        assertEquals("请上传图片", toast());
        // Back first and twice: one photo, not two.
        shoot(screen, R.id.idCardF, (byte) 6);
        // idCardF is taken twice, ending with mark 3; without idCardZ the step still refuses.
        shoot(screen, R.id.idCardF, (byte) 3);
        screen.findViewById(R.id.goCCard).performClick();
        assertEquals("请上传图片", toast());
        // The first step's panel stays shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ICard).getVisibility());

        shoot(screen, R.id.idCardZ, (byte) 1);
        shoot(screen, R.id.idCardZ, (byte) 2);
        screen.findViewById(R.id.goCCard).performClick();
        // With both card photos taken, the next step shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.CCard).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ICard).getVisibility());
        // The license step refuses until a license photo exists.
        screen.findViewById(R.id.goSCard).performClick();
        assertEquals("请上传图片", toast());

        // Counts the earlier forms, so the checks read only the one this submit adds.
        int before = server.forms("identity").size();
        shoot(screen, R.id.licenseImage, (byte) 4);
        // idCardZ is retaken with mark 5, replacing mark 2.
        shoot(screen, R.id.idCardZ, (byte) 5);
        screen.findViewById(R.id.goSCard).performClick();
        waitFor(() -> screen.findViewById(R.id.SCard).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.CCard).getVisibility());
        assertEquals("提交成功,等待审核", ((TextView) screen.findViewById(R.id.tvMessage)).getText().toString());
        List<JSONObject> forms = server.forms("identity");
        assertEquals(before + 1, forms.size());
        assertEquals(uid, forms.get(before).getString("uid"));
        assertEquals(uid, forms.get(before).getJSONObject("fields").getString("uid"));
        assertEquals(3, forms.get(before).getJSONArray("images").size());
        for (int i = 0; i < 3; i++) {
            // The images come in the order idCardZ (5), idCardF (3), licenseImage (4), and each
            // served file's first character is compared with its mark.
            assertEquals(new byte[]{5, 3, 4}[i], FindTest.served(forms.get(before).getJSONArray("images").getString(i)).charAt(0));
        }
        // After the submit, the server reports the user's identify as "1".
        assertEquals("1", Network.getInstance().getInfoApi().getInfo(uid).blockingFirst().getData().getIdentify());

        screen.findViewById(R.id.go_select).performClick();
        assertEquals(MainActivity.class.getName(), next(screen));
    }
}
