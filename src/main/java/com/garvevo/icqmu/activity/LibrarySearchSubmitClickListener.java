/*
 * Handles a tap on the library search button. A blank or whitespace-only title opens an info
 * dialog instead of sending anything. Otherwise the listener builds a form from the trimmed title,
 * fixed search options and page state stored on the activity. It posts the form in a background
 * task with the cookie store that the login listener saved in LibraryHistoryActivity.cookieStore.
 * On the main thread a non-null reply replaces the activity's results: the old list is cleared,
 * the reply is parsed and bound, and the page counter is reset to 1.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.garvevo.mobile.net.http.android.NameValue;

import java.util.ArrayList;
import java.util.List;

final class LibrarySearchSubmitClickListener implements View.OnClickListener {

	/**
	 * The owning screen, which supplies the search input, the stored page state, the HTTP client
	 * and the result list that the reply fills.
	 */
	final LibrarySearchActivity activity;

	LibrarySearchSubmitClickListener(LibrarySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View opt) {

		if (activity.searchInput.getText().toString().trim().equals("")) {
			new AlertDialog.Builder(activity)
					.setTitle("提示")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage("请输入书名！")
					.setPositiveButton("确定",
							new LibrarySearchDialogOkClickListener(this))
					.create().show();
			return;
		} else {

			List<NameValue> form = new ArrayList<NameValue>();

			// The ScriptManager1 value, __EVENTTARGET Button1 and __ASYNCPOST true together
			// describe an asynchronous partial postback raised by Button1.
			NameValue mark0 = new NameValue();
			mark0.setName("ScriptManager1");
			mark0.setValue("UpdatePanel1|Button1");
			form.add(mark0);

			NameValue mark = new NameValue();
			mark.setName("__EVENTTARGET");
			mark.setValue("Button1");
			form.add(mark);

			NameValue mark1 = new NameValue();
			mark1.setName("__EVENTARGUMENT");
			mark1.setValue("");
			form.add(mark1);

			NameValue mark2 = new NameValue();
			mark2.setName("__VIEWSTATE");
			mark2.setValue(activity.viewState);
			form.add(mark2);

			NameValue mark3 = new NameValue();
			mark3.setName("__VIEWSTATEGENERATOR");
			mark3.setValue(activity.viewStateGenerator);
			form.add(mark3);

			NameValue mark4 = new NameValue();
			mark4.setName("__EVENTVALIDATION");
			mark4.setValue(activity.eventValidation);
			form.add(mark4);

			// Every search option is a fixed literal; TextBox3 is the only value taken from user
			// input.
			NameValue mark5 = new NameValue();
			mark5.setName("DropDownList1");
			mark5.setValue("题名");
			form.add(mark5);

			NameValue mark6 = new NameValue();
			mark6.setName("TextBox3");
			mark6.setValue(activity.searchInput.getText().toString().trim());
			form.add(mark6);

			NameValue mark7 = new NameValue();
			mark7.setName("DropDownList2");
			mark7.setValue("前方一致");
			form.add(mark7);

			NameValue mark8 = new NameValue();
			mark8.setName("radio");
			mark8.setValue("重新");
			form.add(mark8);

			NameValue mark9 = new NameValue();
			mark9.setName("DropDownList3");
			mark9.setValue("题名");
			form.add(mark9);

			NameValue mark10 = new NameValue();
			mark10.setName("DropDownList4");
			mark10.setValue("升序");
			form.add(mark10);

			NameValue mark11 = new NameValue();
			mark11.setName("__ASYNCPOST");
			mark11.setValue("true");
			form.add(mark11);

			// The post runs off the main thread, and its reply is read back on it; null stands
			// for a failed post, which is told as the library login tells it.
			new AsyncTask<Void, Void, String>() {
				@Override
				protected String doInBackground(Void... none) {
					try {
						String url = "http://libraryopac.cqmu.edu.cn/ScarchList.aspx";
						// 申明返回的结果
						return activity.httpClient.post(url, form,
								LibraryHistoryActivity.cookieStore);
					} catch (Exception ex) {
						return null;
					}
				}

				@Override
				protected void onPostExecute(String responseContent) {
					if (responseContent == null) {
						Toast.makeText(activity, "请求网络资源失败！", Toast.LENGTH_SHORT).show();
						return;
					}
					try {
						Log.i("-----图书检索列表content-----", responseContent);

						// The old results are cleared only after a non-null reply, so a failed
						// request leaves the previous list on screen.
						activity.results.clear();
						activity.isLoading = true;
						activity.parseResultPages(responseContent);
						activity.bindResultList();
						// This is set after binding. If parsing or binding throws, the empty catch
						// swallows the exception and currentPage keeps its earlier value.
						activity.currentPage = 1;
					} catch (Exception ex) {

					}
				}
			}.execute();

		}
	}
}
