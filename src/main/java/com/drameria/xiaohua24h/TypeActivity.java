/*
 * Runs a topic screen with a gallery on top and a list with a footer below. onCreate starts two
 * worker threads at once, TypeGalleryLoader and TypeListLoader, each given the activity so they
 * can use its package-private fields. loadNextPage drives paging through curTopicUuid,
 * lastTopicUuid and pageNum: a changed topic restarts at page 1, the same topic moves on a page,
 * and then TypeLoadMoreTask runs on a new thread.
 */
package com.drameria.xiaohua24h;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.drameria.xiaohua24h.adapter.ArticleAdapter;
import com.drameria.xiaohua24h.cache.AdHelper;
import com.drameria.xiaohua24h.cache.Logger2;
import com.analytics.agent.Analytics;

import java.util.List;

public class TypeActivity extends Activity {
	private Button loadMoreButton;
	ListView topicList;
	List items = null;
	ArticleAdapter adapter;
	protected int pageNum = 1;
	Gallery topicGallery;
	ProgressBar progressBar;
	ImageView refreshImage;
	private LinearLayout footerView;
	LinearLayout bottomLayout;
	List topics;
	private View extraButton;
	String curTopicUuid = "-1";
	String lastTopicUuid = "-1";
	public int pageSize = 4;
	LinearLayout resultLayout;

	// Starts loading the list: first page on topic change, otherwise the next page
	static void loadNextPage(TypeActivity activity) {
		// The footer status is hidden and the progress bar replaces the refresh image before the
		// thread starts.
		activity.resultLayout.setVisibility(View.GONE);
		activity.bottomLayout.setVisibility(View.VISIBLE);
		activity.refreshImage.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
		// For example, with cur "5" and last "-1", pageNum becomes 1 and last becomes "5", and a
		// second call with cur still "5" gives page 2. Both fields start at "-1", so a call before
		// any topic is chosen goes straight to page 2.
		if (!activity.curTopicUuid.equals(activity.lastTopicUuid)) {
			activity.pageNum = 1;
			activity.lastTopicUuid = activity.curTopicUuid;
		} else {
			activity.pageNum++;
		}
		Logger2.logInfo("curTopicUuid=" + activity.curTopicUuid + ",lastTopicUuid=" + activity.lastTopicUuid
				+ ",currentPageNum" + activity.pageNum);
		// The thread starts after pageNum is updated, so the task sees the new page number.
		new Thread(new TypeLoadMoreTask(activity)).start();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	       
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	       // This must run before setContentView, or the framework throws AndroidRuntimeException.
	       this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	      
	       setContentView(R.layout.special_list);
	       topicList = (ListView)this.findViewById(R.id.result_list);
    	    footerView = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.footer, null);
    	    // The footer is added before any adapter, which older Android versions require.
    	    topicList.addFooterView(footerView);
    	    
    	    AdHelper.loadAdWithId(this, "YOUR_AD_PUBLISHER_ID");
    	    
           loadMoreButton=(Button)footerView.findViewById(R.id.left_button);
           // The left footer button gets a new label and acts as the retry control, through a
           // listener that holds the activity.
           loadMoreButton.setText(R.string.search);
	         extraButton = (Button)footerView.findViewById(R.id.right_button);
	         // Only the left footer button is used here.
	         extraButton.setVisibility(View.GONE);
		     
		     bottomLayout = (LinearLayout)footerView.findViewById(R.id.bottom_layout);
		     resultLayout = (LinearLayout)footerView.findViewById(R.id.result_layout);
		     
		     loadMoreButton.setOnClickListener(new TypeRetryListener(this));

    	        topicGallery = (Gallery)findViewById(R.id.galleryview);
    		    refreshImage = (ImageView)findViewById(R.id.refresh_image);
    		    progressBar = (ProgressBar)findViewById(R.id.progress_bar);
    		    refreshImage.setOnClickListener(new TypeReloadListener(this));
    		   
    	         //生成gallery
    	         new Thread(new TypeGalleryLoader(this)).start();
    	         
    	         //生成列表
  			      refreshImage.setVisibility(View.GONE);
  			      // Progress is shown before the list thread starts, so the loader runs with the
  			      // spinner visible.
  			      progressBar.setVisibility(View.VISIBLE);
  			    
  	             new Thread(new TypeListLoader(this)).start();
		     
  	             /**列表点击事件(列表)*/
  	           topicGallery.setOnItemClickListener(new TypeItemClickListener(this));
  	           topicList.setOnItemClickListener(new TypeGalleryClickListener(this));
  	       
  			   Analytics.init(this);

	}
	
	 @Override
	    public void onPause(){  
	       super.onPause();  
	       Analytics.onPause(this);
	    }
	    
	    @Override
	    public void onResume(){
	       super.onResume();  
	       Analytics.onResume(this);
	    }
}
