/*
 * Hook the download thread calls after its transfer loop, passing the dialog's params.
 */
package com.garvevo.mobile.download;

import java.util.Map;

public abstract class ResultCallback {

    public abstract void onResult(Map params);
}
