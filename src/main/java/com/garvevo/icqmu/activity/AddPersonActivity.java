/*
 * Shows up to two labelled spinners built from a ResponseData passed in the launching Intent, and
 * turns the server's encrypted reply to a submission into a dialog or a follow-up request.
 * onCreate copies mainId, the cadt_cainID list, old_cadt_cainID, titles and listObj out of the
 * Intent into fields that submitPerson and onKeyDown read later. submitPerson decrypts and parses
 * the reply. On success it either shows a confirmation dialog or, when showSuccessDialog is false
 * and jsSuinId is set, signs three ids and sends a Method=26 request whose reply goes to
 * AddPersonResponseHandler. The back key reopens OAFWInfoActivity with the id this screen was
 * opened with.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.activity.R;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.ResponseData;

/**
 * In order to perform the http response and show the user friendly message<br>
 * {@link AddPersonActivity#submitPerson(String fieldName)}<br>
 * 
 */
public class AddPersonActivity extends Activity {
    private ImageButton backButton;
    /**
     * Header list taken from the listObj ResponseData in onCreate.
     */
    List relatedItems;
    String mainId = "";
    /**
     * String list from the cadt_cainID extra. submitPerson reads index 1, so the follow-up request
     * needs at least two entries; a shorter list throws inside the try and is reported as SUCCESS
     * "1".
     */
    List cadtCainIds;
    /**
     * Sent back as the single cadt_cainID extra when the back key reopens OAFWInfoActivity, rather
     * than the list this screen received.
     */
    String oldCainId = "";

    String selectedValue;

    /**
     * A successful reply with showSuccessDialog false triggers the follow-up request only when
     * this is non-null and non-empty.
     */
    String jsSuinId;

    /**
     * Chooses between the confirmation dialog (true) and the follow-up request (false).
     * submitPerson sets it back to true before sending the follow-up, so any later call shows the
     * dialog.
     */
    boolean showSuccessDialog = true;

    /**
     * <b>show the user friendly message after submitting a http request</b><br>
     * <p>
     * When no dialog is to be shown, a follow-up request is sent instead.
     * 
     * @param fieldName the encrypted server response
     * @return map whose SUCCESS entry is "0" when handled and "1" on error
     */
    public final Map submitPerson(String fieldName) {
        Map successMap = new HashMap();
        try {
            // Decryption uses the key string's bytes in the platform default charset. The
            // plaintext must be a JSON object with a "success" string; otherwise getString throws
            // and the method returns SUCCESS "1".
            String ret = CryptoUtils.decrypt(fieldName,
                    AppConfig.encryptionKey.getBytes());
            JSONObject jo = new JSONObject(ret);
            String success = jo.getString("success");
            // Only the exact string "1" counts as success. Any other value, such as "0" or "",
            // shows the failure dialog.
            if (success.equals("1")) {
                if (showSuccessDialog) {
                    new AlertDialog.Builder(this).setTitle("提示")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setMessage("提交成功")
                            .setPositiveButton("确定",
                                    new AddPersonOafwClickListener(this))
                            .create().show();
                } else {
                    // With the dialog off and no jsSuinId, nothing is shown or sent, yet the map
                    // still gets SUCCESS "0".
                    if (jsSuinId != null && !jsSuinId.equals("")) {
                        showSuccessDialog = true;
                        // Each id is passed through CryptoUtils.sign with the user id and key
                        // bytes before going into the query string, the same way
                        // buildFileUploadUrl treats its parameters.
                        String encryptedJsSuinId = CryptoUtils.sign(
                                AppConfig.userId,
                                AppConfig.encryptionKey.getBytes(), jsSuinId);
                        String encryptedMainId = CryptoUtils.sign(
                                AppConfig.userId,
                                AppConfig.encryptionKey.getBytes(), mainId);
                        String encryptedCainId = CryptoUtils.sign(
                                AppConfig.userId,
                                AppConfig.encryptionKey.getBytes(),
                                (String) cadtCainIds.get(1));
                        String infoUrl = "";
                        // The two branches differ only in the base URL, chosen by
                        // ServerConfig.isIntranet().
                        if (ServerConfig.isIntranet()) {
                            infoUrl = AppConfig.intranetBaseUrl
                                    + "Messages.jsp?" + "Method="
                                    + "26"
                                    + "&cadt_cainID=" + encryptedCainId
                                    + "&mainId=" + encryptedMainId + "&"
                                    + "jsSuinId=" + encryptedJsSuinId;

                        } else {
                            infoUrl = AppConfig.oaBaseUrl + "Messages.jsp?"
                                    + "Method="
                                    + "26"
                                    + "&cadt_cainID=" + encryptedCainId
                                    + "&mainId=" + encryptedMainId + "&"
                                    + "jsSuinId=" + encryptedJsSuinId;

                        }
                        ActivityRequest addPersonRequest = new ActivityRequest(
                                infoUrl);
                        addPersonRequest.setContentType("GBK");
                        new AddPersonResponseHandler(this, this)
                                .execute(addPersonRequest);
                    }
                }
            } else {
                new AlertDialog.Builder(AddPersonActivity.this).setTitle("提示")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage("提交失败")
                        .setPositiveButton("确定", new AddPersonDialogListener(this))
                        .create().show();
            }
            // Reached once a dialog is shown or a request is started, so "0" means the reply was
            // decrypted and parsed, not that the server accepted the submission.
            successMap.put("SUCCESS", "0");
        } catch (Exception e) {
            // Any exception from decryption, JSON parsing, signing or list access lands here, and
            // no dialog is shown.
            e.printStackTrace();
            successMap.put("SUCCESS", "1");

        }
        return successMap;
    }

    private List titles;
    private List spinnerItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oa_gg_xl_main);
        // Paired with unregister in onDestroy so ActivityStack holds this activity only while it
        // exists.
        ActivityStack.register(this);
        Intent intent = this.getIntent();

        mainId = intent.getStringExtra("mainId");

        cadtCainIds = intent.getStringArrayListExtra("cadt_cainID");
        oldCainId = intent.getStringExtra("old_cadt_cainID");

        titles = intent.getStringArrayListExtra("titles");
        backButton = (ImageButton) findViewById(R.id.oa_gg_xl_main_goback);

        backButton.setOnClickListener(new OpenOafwInfoClickListener(this));

        // listObj must hold a serialized ResponseData. Its items list is indexed by spinner
        // position, so each of the first two items must itself be a List of spinner entries.
        ResponseData retProfileData = (ResponseData) intent
                .getSerializableExtra("listObj");
        spinnerItems = retProfileData.getItems();

        relatedItems = retProfileData.getHeaders();

        // Only the first two titles get a label and a spinner. Titles after that are iterated but
        // change nothing, and spinnerItems needs an entry for each of those first two positions.
        int i = 0;
        Iterator ir = titles.iterator();
        while (ir.hasNext()) {
            String retTitle = (String) ir.next();
            if (i == 0) {
                TextView tv = (TextView) findViewById(R.id.xq_pt_content_xl1);
                tv.setText(retTitle);
                tv.setVisibility(View.VISIBLE);
                ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(),
                        android.R.layout.simple_spinner_item,
                        (List) spinnerItems.get(i));
                Spinner spinner = (Spinner) findViewById(R.id.xq_spinne_1);
                spinner.setAdapter(adapter);
                // The two spinners get different selection listeners, AddPersonSpinnerListener
                // here and PersonSpinnerSelectedListener for the second.
                spinner.setOnItemSelectedListener(new AddPersonSpinnerListener(this));
                spinner.setVisibility(View.VISIBLE);
            }

            if (i == 1) {
                TextView tv = (TextView) findViewById(R.id.xq_pt_content_xl2);
                tv.setText(retTitle);
                tv.setVisibility(View.VISIBLE);
                ArrayAdapter adapter = new ArrayAdapter(this,
                        android.R.layout.simple_spinner_item,
                        (List) spinnerItems.get(i));

                Spinner spinner = (Spinner) findViewById(R.id.xq_spinne_2);
                spinner.setAdapter(adapter);
                spinner.setOnItemSelectedListener(new PersonSpinnerSelectedListener(this));
                spinner.setVisibility(View.VISIBLE);
            }
            i++;
        }

        Button addButton = (Button) findViewById(R.id.dbtntj);
        addButton.setOnClickListener(new AddPersonClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Rebuilds OAFWInfoActivity with mainId and the old cain id and finishes this one. It
        // returns true so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(AddPersonActivity.this,
                    OAFWInfoActivity.class);
            intent.putExtra("mainId", mainId);
            intent.putExtra("cadt_cainID", oldCainId);
            startActivity(intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
