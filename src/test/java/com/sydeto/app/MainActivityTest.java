package com.sydeto.app;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.*;
import java.lang.reflect.Proxy;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void servesWebAppAtLocalhost() throws Exception {
    ShadowWebView.setCurrentWebViewPackage(new PackageInfo() {{ packageName = "com.android.webview"; versionName = "120.0"; }});
    // Proxy request whose getUrl returns the root URL; every other method returns an empty map.
    Object index = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {WebResourceRequest.class},
        (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse("https://localhost/") : java.util.Map.of());
    // A second launch checks that startup still works after one activity already exists.
    for (int start = 0; start < 2; start++) {
      WebView view = Robolectric.setupActivity(MainActivity.class).getBridge().getWebView();
      assertEquals("https://localhost", Shadows.shadowOf(view).getLastLoadedUrl());
      byte[] page = view.getWebViewClient().shouldInterceptRequest(view, (WebResourceRequest) index).getData().readAllBytes();
      // The page must put a script tag directly after its head tag.
      assertTrue(new String(page).contains("<head>\n<script"));
    }
  }
}
