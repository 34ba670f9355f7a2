/*
 * Rechecks the stored activation with the server by posting the device id and, once one is stored,
 * the step key, then reads the JSON reply into an ActivateResult. On an invalid code it erases the
 * token, the step key, the sp_a_k_key entry and every SecurePrefs entry. On success with a key it
 * stores the new step key and the check time. It returns false only when the SDK is not ready;
 * network, JSON and parse errors are printed and it still returns true.
 */
package app.resources;

import android.text.TextUtils;

import com.ixbevan.star.wars.StarWarsApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.json.JSONObject;

public class CodeCheckTask extends TaskRunnable {
    @Override
    public boolean run() {
        // Returning here leaves every stored preference untouched.
        if (!StarWarsApplication.getInstance().isSdkReady()) {
            return false;
        }
        HttpURLConnection conn = null;
        ActivateResult result = new ActivateResult();
        String deviceId = PrefsUtil.getString("sp_dv_id_key", "");
        String token = PrefsUtil.getString("sp_t_k_key", "");
        try {
            conn = ApiClient.openConnection("v1/simple/code/check", "POST");
            // The token is stored encoded and is decoded before it is sent as a request header.
            conn.setRequestProperty("token", ClickGuard.decode(token));

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("device_id", deviceId);
            String stepKey = PrefsUtil.getString("sp_step_key", "");
            // The step_key field is sent only after a step key has been stored by an earlier
            // successful check.
            if (!TextUtils.isEmpty(stepKey)) {
                jsonObject.put("step_key", ClickGuard.decode(stepKey));
            }

            OutputStream os = conn.getOutputStream();
            os.write(jsonObject.toString().getBytes("UTF-8"));
            os.flush();
            os.close();

            int status = conn.getResponseCode();
            if (StarWarsApplication.getInstance().isReady()) {
                new StringBuilder().append("response status is ").append(status);
            }
            // Responses other than 200 are not read, so nothing stored changes.
            if (status == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                BufferedReader bfr = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line;
                StringBuilder builder = new StringBuilder();
                while ((line = bfr.readLine()) != null) {
                    builder.append(line);
                }
                JSONObject jsonRes = new JSONObject(builder.toString());
                // A reply without "code" leaves code at 0, which matches none of the predicates,
                // so nothing is stored or removed.
                result.code = jsonRes.has("code") ? jsonRes.getInt("code") : 0;

                JSONObject dataJSON = jsonRes.has("data") ? jsonRes.getJSONObject("data") : null;
                if (dataJSON != null) {
                    // getString throws if data has no step_key; the catch below then swallows it
                    // before any preference changes.
                    result.key = dataJSON.getString("step_key");
                }
                if (StarWarsApplication.getInstance().isReady()) {
                    new StringBuilder().append("response is ").append(builder.toString());
                }

                if (result.isCodeInvalid()) {
                    // The activation is no longer valid: drop all stored activation data
                    PrefsUtil.remove("sp_t_k_key");
                    PrefsUtil.remove("sp_step_key");
                    PrefsUtil.remove("sp_a_k_key");
                    SecurePrefs.prefs.edit().clear().apply();
                } else if (result.isSuccess() && !TextUtils.isEmpty(result.key)) {
                    PrefsUtil.putLong("sp_active_check_time_key", System.currentTimeMillis());
                    PrefsUtil.putString("sp_step_key", ClickGuard.encode(result.key));
                }
            }
        } catch (Exception e) {
            // Failures are only printed; the method still returns true below.
            e.printStackTrace();
        } finally {
            if (null != conn) {
                conn.disconnect();
            }
        }
        return true;
    }
}
