package com.fenralia.haofangtuo.business.user;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.dialogText;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.find;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.user.AuthInfo;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * ID authentication against the stand-in server, signed in as its broker 13800000002, whose certification did not
 * pass (the certified 13800000001 is sent on to the edit page): photos picked from the album are uploaded, and the
 * form goes in with the keys the uploads were answered with.
 */
@RunWith(RobolectricTestRunner.class)
public class IDAuthJobsTest {
    @Rule
    public TemporaryFolder album = new TemporaryFolder();
    private SignedInServer run;

    @Before
    public void signIn() {
        run = new SignedInServer("13800000002");
    }

    @After
    public void stopServer() {
        run.stop();
    }

    @Test
    public void idAuthenticationUploadsItsPhotosAndSubmitsTheKeysTheServerAnswered() throws Exception {
        ARouter.getInstance().build("/view/userAuthViewController").navigation(); // the link the me tab's menu holds
        until("the ID authentication screen", () -> shadowOf(run.app).peekNextStartedActivity() != null);
        HftIDAuthActivity auth = run.open(HftIDAuthActivity.class, shadowOf(run.app).getNextStartedActivity());

        type(auth.nameInput, "王小明");
        type(auth.idCardInput, "310104198805126016"); // a wrong check digit
        pick(auth, auth.idCardImageView, photo("front", 640, 400), photo("back", 640, 400));
        pick(auth, auth.avatarImageView, photo("face", 300, 400));
        auth.uploadButton.performClick();
        assertTrue(dialogText(), dialogText().contains("请输入正确的身份证号"));
        assertFalse(auth.isFinishing());

        type(auth.idCardInput, "310104198805126015");
        auth.uploadButton.performClick();
        until("the form accepted", auth::isFinishing);

        String kept = run.server.rows("uploads").toString(); // each upload, its size and image size
        assertEquals(3, run.server.rows("uploads").size());
        assertTrue(kept, kept.contains("\"iWidth\":\"640\",\"iHeight\":\"400\"") && kept.contains("\"iWidth\":\"300\",\"iHeight\":\"400\""));
        for (PubImageBean photo : auth.idCardImageView.getImageList()) assertTrue(kept, kept.contains("\"sKey\":\"" + photo.getImg_key() + "\""));

        AuthInfo sent = SignedInServer.call(cb -> run.app.getHaofangtuoApi().getAuthInfo(run.user.getiUserID(), 1, "2", "", cb));
        assertEquals("王小明 310104198805126015", sent.getUser().getName() + " " + sent.getUser().getIdCard());
        assertEquals(keys(auth.idCardImageView), keys(sent.getUser().getIdCardImg()));
        assertEquals(keys(auth.avatarImageView), keys(sent.getUser().getAvatorImg()));
    }

    private static void type(PaBasicInputView input, String text) {
        find(input, EditText.class).setText(text);
    }

    /** Taps the grid's add cell, picks the album in the tips and comes back from it with the files; waits for their uploads. */
    private void pick(Activity screen, CompseSquaredUpView grid, File... files) {
        addCell(find(grid, RecyclerView.class)).performClick();
        shadowOf(run.app).getLatestPopupWindow().getContentView().findViewById(R.id.pick_form_ablum).performClick();
        ShadowActivity.IntentForResult albumScreen = shadowOf(screen).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) paths.add(f.getPath());
        shadowOf(screen).receiveResult(albumScreen.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("file_path_key", paths));
        until("the photos' upload", () -> keys(grid).split(";").length == files.length && !keys(grid).contains(",null") && !keys(grid).startsWith("null"));
    }

    /** The grid's last cell (its add cell) as its adapter makes it. */
    @SuppressWarnings("unchecked")
    private static android.view.View addCell(RecyclerView cells) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = cells.getAdapter();
        int last = adapter.getItemCount() - 1;
        RecyclerView.ViewHolder cell = adapter.onCreateViewHolder(cells, adapter.getItemViewType(last));
        adapter.onBindViewHolder(cell, last);
        return cell.itemView.findViewById(R.id.image_layout);
    }

    /** The image keys of a grid as the form sends them: "key,ext;" each. */
    private static String keys(CompseSquaredUpView grid) {
        return keys(grid.getImageList());
    }

    private static String keys(java.util.List<PubImageBean> photos) {
        StringBuilder b = new StringBuilder();
        for (PubImageBean photo : photos) b.append(photo.getImg_key()).append(',').append(photo.getImg_ext()).append(';');
        return b.toString();
    }

    private File photo(String name, int width, int height) throws Exception {
        File f = album.newFile(name + ".jpg");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }
}
