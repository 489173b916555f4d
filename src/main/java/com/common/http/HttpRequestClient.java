/*
 * Sends one fixed form-encoded POST to the URL given at construction and returns the response body
 * as a string. Each post call builds its own client with 50-second connect and read timeouts and
 * stale-connection checking, and shuts that client's connection manager down in finally, so no
 * connection outlives the call. A 200 status gives the body, any other status an empty string, and
 * any exception null.
 */
package com.common.http;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpRequestClient
{
	private String url;

	public HttpRequestClient(String url)
	{
		this.url = url;
	}

	public String post()
	{
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 50000);
		HttpConnectionParams.setSoTimeout(httpParams, 50000);
		HttpConnectionParams.setStaleCheckingEnabled(httpParams, true);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(this.url);
		httpClient.setParams(httpParams);
		String result = "";
		try
		{
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			// The body is always the three bytes of "a=a", whatever the URL.
			httpPost.setEntity(new ByteArrayEntity("a=a".getBytes()));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
				result = EntityUtils.toString(httpResponse.getEntity());
		}
		catch (ClientProtocolException e)
		{
			result = null;
		}
		catch (IOException e)
		{
			result = null;
		}
		catch (Exception e)
		{
			result = null;
		}
		finally
		{
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}
}
