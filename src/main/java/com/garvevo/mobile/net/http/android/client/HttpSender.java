/*
 * Sends HTTP POST form requests, multipart uploads and GET byte fetches through clients taken from
 * the shared provider. Each call builds a fresh client on the pooled connection manager and
 * applies the caller's cookie store if one is given. It then runs the request, reads the whole
 * body and releases the entity. Afterwards the client's cookie store is kept in a field, so
 * getSession and getCookieStore return the store from the last request that finished on this
 * instance. Checked failures escape unwrapped through sneakyThrow, even though no method declares
 * them.
 */
package com.garvevo.mobile.net.http.android.client;

import android.util.Log;

import com.garvevo.mobile.net.http.android.HttpTransport;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * <P>Desc:执行GET,POST以及FIND-BACK的Http消息体.</p>
 * 
 */
public final class HttpSender implements HttpTransport {

    /**
     * Stays null until a request on this instance completes. After that it is replaced by each
     * request that completes, whichever of the three methods ran it.
     */
    private CookieStore cookieStore;

    /**
     * 创建一个HttpClient对像
     * 
     * @return
     */
    private static DefaultHttpClient createDefaultClient() {
        // The cast holds because the provider builds a DefaultHttpClient. A null from a failed
        // setup passes straight through and is checked by each caller.
        return (DefaultHttpClient) HttpClientProvider.getInstance().createClient();
    }

    /**
     * 返回本次会话使用的Cookie
     */
    @Override
    public final Object getSession() {
        return cookieStore;
    }

    /**
     * Passes both encodings as null. Form values are then encoded in the client's element charset
     * and the reply is decoded in its content charset, both utf-8 as the provider sets them.
     */
    public final String post(String uri, List params, Object requestCokie) {

        return postForm(uri, params, requestCokie, null, null);

    }

    @Override
    public final String postForm(String uri, List params, Object requestCokie, String responseEncoding,
            String requestEncoding) {
        try {
            // A null or empty uri is rejected before any client is built.
            if (uri == null || uri.equals("")) {
                throw new Exception("url string is null.");
            }

            // 创建HttpClient对像
            DefaultHttpClient server = createDefaultClient();
            if (server == null) {
                throw new Exception("Create HttpClient Object fail.");
            }
            // 设置Cookie
            if (requestCokie != null) {
                try {
                    // A session object that is not a CookieStore fails this cast. Its class name
                    // is logged and the ClassCastException goes out to the caller.
                    server.setCookieStore((CookieStore) requestCokie);
                } catch (Exception e) {
                    Log.e(HttpSender.class.getName(), "requestCokie:" + requestCokie.getClass().getName()
                            + " not is org.apache.http.client.CookieStore");
                    throw e;
                }
            }
            // 编码请求域
            HttpPost post = new HttpPost(uri);

            try {
                // Post设置响应参数
                if (params != null) {
                    // For example, requestEncoding "GBK" encodes the form values in GBK, while
                    // null falls back to the client's element charset.
                    if (requestEncoding != null) {
                        post.setEntity(new UrlEncodedFormEntity(params, requestEncoding));
                    } else {
                        post.setEntity(new UrlEncodedFormEntity(params,
                                HttpProtocolParams.getHttpElementCharset(server.getParams())));
                    }
                }

                // 取响应信息
                HttpEntity entity = server.execute(post).getEntity();

                // 取响应状态信息
                String result = entity == null ? null : responseEncoding != null
                        ? new String(EntityUtils.toByteArray(entity), responseEncoding)
                        : new String(EntityUtils.toByteArray(entity),
                                HttpProtocolParams.getContentCharset(server.getParams()));
                // The body has already been copied into result, so consuming it here only gives
                // the connection back to the pool. An IOException at this point is ignored because
                // the result is complete. A response without an entity returns null.
                if (entity != null) {
                    try {
                        entity.consumeContent();
                    } catch (IOException e) {
                    }
                }

                // 取响应值
                if (server.getCookieStore() != null) {
                    // Keeps the client's store, including any cookies set by this response, so the
                    // next call can pass it back in through getSession.
                    cookieStore = server.getCookieStore();
                }
                return result;
            } catch (UnsupportedEncodingException e) {
                throw e;
            } catch (ClientProtocolException e) {
                throw e;
            } catch (IOException e) {
                throw e;
            }
        } catch (Throwable t) {
            // Every failure, checked or not, leaves here with its original type. The throw keyword
            // is only there for the compiler, because sneakyThrow never returns.
            throw sneakyThrow(t);
        }
    }

    /**
     * The multipart entity replaces any form entity set above, so when files is non-empty the form
     * params go into it as text parts. An empty files array keeps the form entity, and a null files
     * array throws. Each file part is named after its file name.
     */
    @Override
    public final String uploadFiles(String uri, List params, File[] files, Object requestCokie,
            String responseEncoding, String requestEncoding) {
        try {
            if (uri == null || uri.equals("")) {
                throw new Exception("url string is null.");
            }

            // 创建HttpClient对像
            DefaultHttpClient server = createDefaultClient();
            if (server == null) {
                throw new Exception("Create HttpClient Object fail.");
            }
            // 设置Cookie
            if (requestCokie != null) {
                try {
                    server.setCookieStore((CookieStore) requestCokie);
                } catch (Exception e) {
                    Log.e(HttpSender.class.getName(), "requestCokie:" + requestCokie.getClass().getName()
                            + " not is org.apache.http.client.CookieStore");
                    throw e;
                }
            }
            // 编码请求域
            HttpPost post = new HttpPost(uri);

            try {
                // Post设置响应参数
                if (params != null) {
                    if (requestEncoding != null) {
                        post.setEntity(new UrlEncodedFormEntity(params, requestEncoding));
                    } else {
                        post.setEntity(new UrlEncodedFormEntity(params,
                                HttpProtocolParams.getHttpElementCharset(server.getParams())));
                    }
                }

                // 编码输入文件
                MultipartEntity multipartEntity = new MultipartEntity();
                if (params != null) {
                    // The text parts use the same charset that was chosen for the form entity
                    // above.
                    Charset charset = Charset.forName(requestEncoding != null ? requestEncoding
                            : HttpProtocolParams.getHttpElementCharset(server.getParams()));
                    for (Object param : params) {
                        // Each element must be a NameValuePair, or this cast throws
                        // ClassCastException.
                        NameValuePair pair = (NameValuePair) param;
                        multipartEntity.addPart(pair.getName(), new StringBody(pair.getValue(), charset));
                    }
                }
                for (int i = 0; i < files.length; i++) {
                    FileBody fileBody = new FileBody(files[i]);
                    // Two files with the same name produce two parts under one field name.
                    multipartEntity.addPart(files[i].getName(), fileBody);
                    // The same entity object is set again on each pass, so after the loop the post
                    // holds the multipart entity with every file added.
                    post.setEntity(multipartEntity);
                }

                // 取响应信息
                HttpEntity entity = server.execute(post).getEntity();

                // 取响应状态信息
                String result = responseEncoding != null
                        ? new String(EntityUtils.toByteArray(entity), responseEncoding)
                        : new String(EntityUtils.toByteArray(entity),
                                HttpProtocolParams.getContentCharset(server.getParams()));
                if (entity != null) {
                    try {
                        entity.consumeContent();
                    } catch (IOException e) {
                    }
                }

                // 取响应值
                if (server.getCookieStore() != null) {
                    // Kept only after the body has been read, so a request that throws leaves the
                    // previous store in place.
                    cookieStore = server.getCookieStore();
                }
                return result;
            } catch (UnsupportedEncodingException e) {
                throw e;
            } catch (ClientProtocolException e) {
                throw e;
            } catch (IOException e) {
                throw e;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * A GET whose body comes back as raw bytes with no charset decoding. Cookie handling and
     * failure handling match postForm.
     */
    @Override
    public final byte[] fetchBytes(String url, Object requestCokie) {
        try {
            if (url == null || url.equals("")) {
                throw new Exception("url string is null.");
            }

            // 创建HttpClient对像
            DefaultHttpClient server = createDefaultClient();
            if (server == null) {
                throw new Exception("Create HttpClient Object fail.");
            }
            // 设置Cookie
            if (requestCokie != null) {
                try {
                    server.setCookieStore((CookieStore) requestCokie);
                } catch (Exception e) {
                    Log.e(HttpSender.class.getName(), "requestCokie:" + requestCokie.getClass().getName()
                            + " not is org.apache.http.client.CookieStore");
                    throw e;
                }
            }
            // 编码请求域
            HttpGet get = new HttpGet(url);

            try {
                // 取响应信息
                HttpEntity entity = server.execute(get).getEntity();

                // 取响应状态信息
                byte[] data = EntityUtils.toByteArray(entity);
                if (entity != null) {
                    try {
                        entity.consumeContent();
                    } catch (IOException e) {
                    }
                }

                // 取响应值
                if (server.getCookieStore() != null) {
                    cookieStore = server.getCookieStore();
                }
                return data;
            } catch (ClientProtocolException e) {
                throw e;
            } catch (IOException e) {
                throw e;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final CookieStore getCookieStore() {
        return cookieStore;
    }

    /**
     * 不声明受检异常而直接抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable T is unchecked, so at run time the original throwable is
        // thrown unchanged. The RuntimeException return type lets callers write "throw
        // sneakyThrow(t)".
        throw (T) thrown;
    }

}
