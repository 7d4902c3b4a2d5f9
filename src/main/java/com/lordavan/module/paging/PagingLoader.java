package com.lordavan.module.paging;

import android.widget.Toast;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

public class PagingLoader extends LoadingTask
{
	protected AbstractPaging paging;

	public PagingLoader(AbstractPaging paging)
	{
		// Second argument is passed through to LoadingTask unchanged.
		super(paging, (byte) 0);
		this.paging = paging;
	}

	@Override
	protected final void onResult(Map result)
	{
		// Status "0" marks success, matching the value NetworkTask stores under the same key.
		if ("0".equals(result.get("REQUEST_STATUS")))
		{
			String content = (String) result.get("RESPONSE_CONTENT");

			PageInfo pageInfo = this.paging.applyPage(content);

			if (pageInfo.isLoaded())
			{
				PagingAdapter adapter = this.paging.getPagingAdapter();
				adapter.setItems(pageInfo.getItems());
				// The adapter is reattached and notified so the list shows the replaced page.
				this.paging.setListAdapter(adapter);
				adapter.notifyDataSetChanged();

				Toast.makeText(
						this.paging,
						"当前第 " + pageInfo.getCurrentPage() + ",共 "
								+ pageInfo.getTotalPages() + " 页。",
						Toast.LENGTH_SHORT).show();
			}
		}

		this.paging.loading = false;
	}

	@Override
	protected void onPostExecute(Object result)
	{
		// Cleared on every result, including failures (which never reach onResult), so scrolling
		// can trigger a new load.
		this.paging.loading = false;
		super.onPostExecute(result);
		// The shared direction belongs to this load only, so a list opened next (also over this
		// one, still open) starts from its first page.
		AbstractPaging.loadDirection = -1;
	}
}
