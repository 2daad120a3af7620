/*
 * Runs a search screen with two modes: a keyword cloud filled with random words from a fixed list,
 * and a result list whose footer holds the load button and status views. Tapping a keyword copies
 * its text into the search box, hides the keyboard, resets pageNum to 1, swaps the cloud for the
 * list and calls loadData. loadData shows the progress bar and runs SearchLoadTask on a new thread
 * that is given the activity. Touches reach a GestureDetector, so horizontal flings redraw the
 * cloud. When the "yaoyao_set" preference is on, onCreate prepares the accelerometer and a shake
 * listener, which onResume registers and onPause unregisters.
 */
package com.drameria.xiaohua24h;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drameria.view.KeywordsFlow;
import com.drameria.xiaohua24h.adapter.ArticleAdapter;
import com.drameria.xiaohua24h.cache.AdHelper;
import com.drameria.xiaohua24h.cache.Logger2;
import com.analytics.agent.Analytics;

import java.util.List;
import java.util.Random;

public class SearchActivity extends Activity implements GestureDetector.OnGestureListener,View.OnClickListener,View.OnTouchListener{
	private Button searchButton = null;
	
	List items = null;			
	ArticleAdapter adapter = null;		
	String curTopicUuid = "-1";
	String lastTopicUuid = "-1";
	public int pageSize = 4;
	ListView resultList;		
	EditText searchInput = null;	
	private Button clearButton, extraButton, leftButton;
	
	LinearLayout bottomLayout;
	LinearLayout resultLayout;

	ImageView refreshImage;
	ProgressBar progressBar;
	
	private LinearLayout footerView;
	
	
	private SharedPreferences preferences;
    

	private SensorManager sensorManager;

	private Sensor accelerometer;

	private SensorEventListener sensorListener;

	protected long lastUpdateTime;

	protected float lastX;

	protected float lastY;

	protected float lastZ;

	/**
	 * Package-private like the other shared fields, so classes in this package that hold the
	 * activity can read it.
	 */
	int shakeThreshold = 800;
	
	public SearchActivity(){
		
	}
	
	/**
	 * Starts at 1, and a keyword search sets it back to 1 before loading.
	 */
	protected int pageNum = 1;
	String currentKeyword;
	
	GestureDetector gestureDetector;
	LinearLayout keywordsLayout;
	KeywordsFlow keywordsFlow;
	private Button refreshKeywordsButton;
	/**
	 * Order does not matter, because fillKeywords picks entries by random index.
	 */
	public static final String[] keywords = {
			"笑话","搞笑","爆笑","搞怪","吐槽","冷笑话","经典","原创","爆强","愚人笑话","网文",
			"曝光台","Cosplay","脑筋急转弯","冷笑话","安全","经典笑话","短信","搞笑图片",
			"情感","情感攻略","图解","爱情","成人笑话","重口味笑话","谜语","歇后语","漫画",
			"安慰短信","重口味","涂鸦","成人","男女","囧图","内涵","邪恶","幽默","风趣","夫妻",
			"雷人","个性","热话题","心理健康"
	};
	
    @Override
	public boolean onDown(MotionEvent e) {
		// Returning false here does not stop fling detection, because dispatchTouchEvent passes
		// every event to the detector whatever the listeners return.
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

    	// A fling only counts when horizontal travel exceeds 100 px and speed exceeds 100 px/s.
    	// Right-to-left shows with ANIMATION_IN, left-to-right with ANIMATION_OUT. Returning false
    	// leaves the event unconsumed.
    	if ((e1.getX() - e2.getX() > 100) && Math.abs(velocityX) > 100) { 
    		keywordsFlow.clearKeywords();
			fillKeywords(keywordsFlow, keywords);
			keywordsFlow.show(KeywordsFlow.ANIMATION_IN);
		} else if ((e2.getX() - e1.getX() > 100) && Math.abs(velocityX) > 100) {
			keywordsFlow.clearKeywords();
			fillKeywords(keywordsFlow, keywords);
			keywordsFlow.show(KeywordsFlow.ANIMATION_OUT);
		}
		return false;
		
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	 @Override
	 public boolean dispatchTouchEvent(MotionEvent ev) {
	 	// The detector sees each event first, and its result is ignored, so normal dispatch to the
	 	// views runs unchanged.
	 	gestureDetector.onTouchEvent(ev);
	 	return super.dispatchTouchEvent(ev);
	 }
	 
	 final void loadData(){		
			// The views are switched on the calling thread before the task starts, so the progress
			// bar shows while the task runs.
			resultLayout.setVisibility(View.GONE);
			refreshImage.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		  // A new thread starts on every call, and the task receives the activity, so it works
		  // with the fields set here, such as currentKeyword and pageNum.
		  new Thread(new SearchLoadTask(this)).start();			
		  
	 }
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {    	
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.search);
	        
	        resultList = (ListView)findViewById(R.id.result_list);
	        preferences = PreferenceManager.getDefaultSharedPreferences(this);
	        
		     refreshImage = (ImageView)findViewById(R.id.refresh_image);
		     progressBar = (ProgressBar)findViewById(R.id.progress_bar);
		
		     searchInput=(EditText)findViewById(R.id.key_input);
		     
		     searchButton = (Button)findViewById(R.id.search_button);	     
		     searchButton.setOnClickListener(new SearchSubmitClickListener(this));
		     
		     clearButton = (Button)findViewById(R.id.more_button);
		     clearButton.setOnClickListener(new SearchClearClickListener(this));
		     
		     footerView = (LinearLayout) LayoutInflater.from(this).inflate(
						R.layout.footer, null);
		     // The footer is added before any adapter is set here. On older Android versions,
		     // addFooterView must come before setAdapter.
		     resultList.addFooterView(footerView);    
		     
		     
		     AdHelper.loadAdWithId(this, "YOUR_AD_PUBLISHER_ID");
		     
		     
		     // These views live in the separately inflated footer, not the activity layout, so
		     // they are looked up in footerView.
		     leftButton = (Button)footerView.findViewById(R.id.left_button);
		     extraButton = (Button) footerView.findViewById(R.id.right_button);
		     // Only the left footer button is used on this screen.
		     extraButton.setVisibility(View.GONE);
		     
		     bottomLayout = (LinearLayout)footerView.findViewById(R.id.bottom_layout);
		     resultLayout = (LinearLayout)footerView.findViewById(R.id.result_layout);

		     
		     leftButton.setOnClickListener(new SearchMoreClickListener(this));
		     refreshImage.setOnClickListener(new SearchQueryClickListener(this));
		     resultList.setOnItemClickListener(new SearchItemClickListener(this));
		     
		     keywordsLayout = (LinearLayout) this.findViewById(R.id.LinearLayout01);
		        
		        keywordsFlow = (KeywordsFlow) findViewById(R.id.keywordsflow);	        
		        keywordsFlow.init();
		        // The activity itself is the listener, so a tapped keyword arrives in onClick's
		        // default branch.
		        keywordsFlow.setOnItemClickListener(this); //设定点击监听器，直接搜索
		        // This constructor binds to the current thread's Looper, so the detector must be
		        // created on the UI thread, as it is here.
		        gestureDetector = new GestureDetector(this);
		        // Touches on the cloud reach onTouch and so go through the detector as well.
		        keywordsFlow.setOnTouchListener(this);
		        
		        fillKeywords(keywordsFlow, keywords);		        
		        keywordsFlow.show(KeywordsFlow.ANIMATION_OUT);
		        
		        refreshKeywordsButton = (Button)this.findViewById(R.id.rank_refresh);
		        refreshKeywordsButton.setOnClickListener(this);
		        
	        //摇一摇
			if (preferences.getBoolean("yaoyao_set", true)) {
				try {
					Logger2.logInfo("初始化传感器");
					// The null checks reuse a manager or sensor that is already held.
					if (sensorManager == null) {
						sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
					}
					if (accelerometer == null) {
						accelerometer = sensorManager
								.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
					}
					// With no accelerometer, a toast reports it and no shake listener is created.
					if (accelerometer == null) {
						Logger2.logWarn("Accelermeter sensor not found");
						Toast.makeText(this,
								"Cann't find accelermeter sensor!",
								Toast.LENGTH_SHORT).show();
					} else {
						Logger2.logInfo("传感器工作中");
						// The threshold rises from 800 to 900 only when an accelerometer exists.
						// The listener is created once and kept across calls.
						shakeThreshold = 900;
						if (sensorListener == null) {
							sensorListener = new SearchShakeListener(this);
						}
					}
				} catch (Exception ex) {
					// Any failure during setup is printed, and the screen still opens with
					// whatever fields were set by then.
					ex.printStackTrace();
				}
			}
	        
	        Analytics.init(this);
	        

	 }
	 
	/**
	 * Draws KeywordsFlow.MAX (10) keywords at random with replacement, so the cloud can repeat a
	 * word; the array itself also lists "冷笑话" twice. An empty array makes nextInt(0) throw
	 * IllegalArgumentException.
	 */
	static void fillKeywords(KeywordsFlow keywordsFlow,String[] keywords) {
	      
	      Random random = new Random();	 	         
	      
		    for (int i = 0; i < KeywordsFlow.MAX; i++) {	  

			    int ran = random.nextInt(keywords.length);          
			          
			    keywordsFlow.addKeyword(keywords[ran]);
			    
		    } 
	}
	 
	 @Override
	    public void onPause(){  
	       super.onPause();  
	       Analytics.onPause(this);
				// Unregistering on pause stops sensor delivery while the screen is hidden, and any
				// exception is printed instead of thrown.
				try {
						if (sensorManager != null) {
							sensorManager.unregisterListener(sensorListener);					
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
	    }
	    
	    @Override
	    public void onResume(){
	       super.onResume();  
	       Analytics.onResume(this);

			try {
				// sensorManager stays null when the shake preference is off, so nothing is
				// registered in that case. Otherwise registration is repeated on each resume to
				// match the unregister in onPause.
				if (sensorManager != null) {
					sensorManager.registerListener(sensorListener,
							accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
				}
			} catch (Exception e) {

				Logger2.appendLog("sensor manager unregister error");
				e.printStackTrace();
			}
	    }

		@Override
		public void onClick(View v) {
			// The refresh button redraws the cloud. Any other clicked view that is a TextView is
			// treated as a keyword.
			switch(v.getId()){
			
		
			case R.id.rank_refresh:
				keywordsFlow.clearKeywords();
				fillKeywords(keywordsFlow, keywords);
				keywordsFlow.show(KeywordsFlow.ANIMATION_OUT);
				
				
				break;
				
			
				default:
				if(v instanceof TextView)
				{
					searchInput.setText(((TextView) v).getText().toString());
					// The text is read back and trimmed, so " 笑话 " becomes "笑话". A blank keyword
					// hides the keyboard but leaves the screen unchanged.
					currentKeyword = searchInput.getText().toString().trim();

					((InputMethodManager) SearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
					if (!currentKeyword.equals("")) {
						pageNum	= 1;
						
						keywordsLayout.setVisibility(View.GONE);
						resultList.setVisibility(View.VISIBLE);
						loadData();
					}
				}
			}
			
				
			
		}

		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The cloud consumes a touch only when the detector reports that it handled it.
			return gestureDetector.onTouchEvent(event);
		}
}
