/*
 * Holds a request URL string together with the scheme taken from its prefix, built through
 * Builder.
 */
package com.talvavia.http;

import com.talvavia.http.utils.StringUtils;

public final class HttpUrl {

	private final String url;
	final String scheme;

	private HttpUrl(Builder builder) {
		this.url = builder.url;
		this.scheme = builder.scheme;
	}

	public String getUrl() {
		return url;
	}

	public String scheme() {
		return scheme;
	}

	public boolean isHttps() {
		return scheme.equals("https");
	}

	/**
	 * Any scheme other than http or https yields -1.
	 */
	public static int defaultPort(String scheme) {
		if (scheme.equals("http")) {
			return 80;
		} else if (scheme.equals("https")) {
			return 443;
		} else {
			return -1;
		}

	}

	public static class Builder {
		final String scheme;
		private final String url;

		public Builder(String url) {
			if (StringUtils.isEmpty(url)) {
				throw new NullPointerException("url is empty");
			}
			this.url = url;
			// "https" is checked first since every https url also starts with "http"
			this.scheme = (url.startsWith("https") ? "https"
							: (url.startsWith("http") ? "http"
									: url.substring(0, url.indexOf(":"))));
		}

		public HttpUrl build() {
			return new HttpUrl(this);
		}
	}
}
