package com.drameria.xiaohua24h;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

public class AboutUsActivity extends Activity implements View.OnClickListener{
    
    private WebView webView = null;
    
    private TextView backButton;
    
    @Override
    public void onClick(final View v) {
        // Only the back text closes this screen; clicks on other views are ignored.
        switch(v.getId()){
            case R.id.back_txt:
                finish();
                break;
            default:
              break;
        }
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 标题栏设置
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about_us);
        
        webView = (WebView) findViewById(R.id.about_us_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Scripts in the page can reach this activity as "helpOBJ". That works only because
        // JavaScript is enabled on the line above.
        webView.addJavascriptInterface(this, "helpOBJ");
        webView.loadUrl("file:///android_asset/about_us.html");
        
        backButton = (TextView) findViewById(R.id.back_txt);
        backButton.setOnClickListener(this);
    }

}
