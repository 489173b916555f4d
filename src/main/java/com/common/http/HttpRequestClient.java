package com.common.http;

import java.io.IOException;

import org.apache.http.HttpResponse;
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
		String rst = new String();
		try
		{
			byte[] bodyContent = "a=a".getBytes();
			ByteArrayEntity bae = new ByteArrayEntity(bodyContent);
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			httpPost.setEntity(bae);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200)
				rst = EntityUtils.toString(httpResponse.getEntity());
		}
		catch (ClientProtocolException e)
		{
			rst = null;
		}
		catch (IOException e)
		{
			rst = null;
		}
		catch (Exception e)
		{
			rst = null;
		}
		finally
		{
			httpClient.getConnectionManager().shutdown();
		}
		return rst;
	}
}
