/*
 * Interprets the login page returned for RepairLoginClickListener's request by searching its text
 * for known phrases. On success it stores the response cookie store in CookieHolder, reads the
 * zone's cookie value, splits it into key=value pairs to fill the activity's spare fields, and
 * sends those values in an Intent to SubmitRepairActivity before finishing the login screen.
 * Otherwise it shows a toast and the login screen stays open.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.Map;

import org.apache.http.client.CookieStore;

import com.garvevo.icqmu.config.CookieHolder;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class RepairLoginResponseCallback extends LoadingTask {
    final RepairLoginClickListener clickListener;

    RepairLoginResponseCallback(RepairLoginClickListener clickListe, Context context) {
        super(context);
        clickListener=clickListe;
    }

    @Override
    protected void onResult(Map result) {
        String loginResponse = (String) result.get("RESPONSE_CONTENT");

        // indexOf greater than 0 needs the phrase after the first character, so a match at
        // position 0 does not count; the error phrase is checked first, so a page holding both
        // phrases counts as a failure.
        if (loginResponse.indexOf("请输入正确的用户名和密码") > 0) {
            Toast.makeText(
                    clickListener.activity,
                    "请输入正确的用户名和密码!",
                    Toast.LENGTH_SHORT).show();
        } else if (loginResponse.indexOf("退出登陆") > 0) {
            CookieStore cookie = (CookieStore) result.get("RESPONSE_COOKIE_STORE");
            CookieHolder.setCookieStore(cookie);
            int i = 0;
            // Zone "0" reads cookie cybxxt and zone "1" reads jybxxt; if several match, the last
            // one wins, and if none match, spareE keeps whatever value it held before.
            for (i = 0; i < cookie.getCookies().size(); i++) {
                if (clickListener.activity.zone.equals("0")) {
                    if (cookie.getCookies().get(i).getName().equals("cybxxt")) {
                        clickListener.activity.spareE = cookie.getCookies().get(i)
                                .getValue();
                    }
                }
                if (clickListener.activity.zone.equals("1")) {
                    if (cookie.getCookies().get(i).getName().equals("jybxxt")) {
                        clickListener.activity.spareE = cookie.getCookies().get(i)
                                .getValue();
                    }
                }
            }

            // The cookie value is read as pairs joined by &, e.g. phone=123&realname=X sets spareF
            // to 123 and spareG to X; limit -1 keeps an empty value after =, but a known key with
            // no = has no index 1 and throws.
            String abtainCookie[] = clickListener.activity.spareE.split("&");
            for (i = 0; i < abtainCookie.length; i++) {
                String abtainCookieIn[] = abtainCookie[i].split("=", -1);
                if (abtainCookieIn[0].equals("phone")) {
                    clickListener.activity.spareF = abtainCookieIn[1];
                }
                if (abtainCookieIn[0].equals("realname")) {
                    clickListener.activity.spareG = abtainCookieIn[1];
                }
                if (abtainCookieIn[0].equals("UserID")) {
                    clickListener.activity.spareH = abtainCookieIn[1];
                }
                if (abtainCookieIn[0].equals("bumen")) {
                    clickListener.activity.spareI = abtainCookieIn[1];
                }
                if (abtainCookieIn[0].equals("danwei")) {
                    clickListener.activity.spareJ = abtainCookieIn[1];
                }
            }

            // Keys absent from the cookie leave their spare field unchanged, and those values are
            // still sent as extras.
            Intent intent = new Intent(clickListener.activity, SubmitRepairActivity.class);
            intent.putExtra("zone", clickListener.activity.zone);
            intent.putExtra("phone", clickListener.activity.spareF);
            intent.putExtra("realname", clickListener.activity.spareG);
            intent.putExtra("UserID", clickListener.activity.spareH);
            intent.putExtra("bumen", clickListener.activity.spareI);
            intent.putExtra("danwei", clickListener.activity.spareJ);
            clickListener.activity.startActivity(intent);
            clickListener.activity.finish();
        } else {
            Toast.makeText(clickListener.activity, "登录失败，请重试!", Toast.LENGTH_SHORT).show();
        }
    }
}
