/*
 * Lists the stories from a bundled SQLite database, opens a chosen one in a reader screen, and
 * places banner and interstitial ads from up to three networks around that flow. onCreate copies
 * the database out of the assets when needed, fills two parallel lists of ids and titles,
 * initializes only the ad SDKs named in the stored flags, and starts the first banner and
 * interstitial loads. A tap saves the title and either opens the story or, when the cooldown
 * allows and an interstitial is loaded, records the index in pendingChapterIndex and shows the ad
 * first. openChapter reads the text, decrypting it when the row is marked, then launches the
 * reader for a result whose returned number selects the entry to open next. Ad state is shared
 * through bannerAdType, interstitialAdType and the flag strings, whose second character picks the
 * network tried after a load failure.
 */
package lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.main.AdInitListener;
import app.main.CooldownGate;
import app.main.DatabaseInitThread;
import app.main.FullScreenAdCallback;
import app.main.IronSourceInterstitialListener;
import dbapi.DbReference;

@SuppressWarnings("deprecation")
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public ActionBarDrawerToggle toggle;
    public Toolbar toolbar;//Toolbar
    public DrawerLayout drawerLayout;
    public Intent intent;

    public Handler handler;
    public AdView admobBanner;
    public InterstitialAd admobInterstitial;

    public com.facebook.ads.AdView facebookBanner;
    public com.facebook.ads.InterstitialAd facebookInterstitial;

    /**
     * Each flag string holds single-digit network codes, where 1 is AdMob, 2 is IronSource and 3
     * is Audience Network. The first character is loaded first and the second is the fallback. All
     * of them come from the "appconfig" preferences, with resource defaults.
     */
    public String interstitialFlags, bannerFlags, admobBannerId, admobInterstitialId, facebookInterstitialId, facebookBannerId, firebaseFlag;
    /**
     * Index of the entry to open once an interstitial closes. The list click sets it before
     * showInterstitial, and the dismissal and not-ready paths read it.
     */
    public int pendingChapterIndex = 1;
    /**
     * chapterIntervalFlags must parse as an integer, since Integer.valueOf turns it into the
     * cooldown interval. In the two IronSource names, an empty string selects the default
     * placement.
     */
    public String chapterIntervalFlags, ironSourceBannerName, ironSourceInterstitialName;

    public String ironSourceAppKey;
    public IronSourceBannerLayout ironSourceBanner;
    public LinearLayout bannerContainer;

    /**
     * Network whose banner last loaded (1 AdMob, 2 IronSource, 3 Audience Network), or 0 if none.
     * onResume shows the container only when this is above 0.
     */
    public int bannerAdType = 0;
    /**
     * Network whose interstitial is loaded, using the same codes. The failure callbacks reset it
     * to 0, so a tap then opens the entry directly.
     */
    public int interstitialAdType = 0;

    /**
     * chapterAdInterval gates interstitials shown before an entry opens. Both gates get a
     * timestamp saved when an Audience Network interstitial is displayed.
     */
    public CooldownGate chapterAdInterval;
    public CooldownGate appOpenAdInterval;
    public DbReference rootReference;

    public FullScreenContentCallback admobFullScreenCallback;

    // ===== SQLite =====
    public SQLiteDatabase database = null;
    /**
     * Serves as both the asset name and the database file name, taken from a string resource in
     * onCreate. copyDatabaseFromAssets and the open call both depend on it.
     */
    public String databaseFileName = "";
    public ListView listNode;
    /**
     * Text of the most recently opened entry, overwritten by each openChapter call.
     */
    public String chapterContent = "";
    public String lastTitle;

    public Bundle mainPackage;

    /**
     * Parallel lists filled in id order. Position i in listStoryName is the title for the id at
     * position i in listStoryId, and these positions are the indexes openChapter takes.
     */
    public List<Integer> listStoryId = new ArrayList<>();
    public List<String> listStoryName = new ArrayList<>();

    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Only result code 115 is handled; any other result leaves the list as it is.
                if (result.getResultCode() == 115) {
                    Intent data = result.getData();
                    // The extra is a 1-based entry number and defaults to 1 when absent.
                    int chapterToOpen = data.getIntExtra("GoChapter_to_Main_ChapterNumber", 1);

                    // When the has_des resource is "1", the number is shifted up by one before
                    // use.
                    if (getString(R.string.has_des).equalsIgnoreCase("1")) {
                        chapterToOpen++;
                    }

                    // Clamps to the range 1..count, then converts to a 0-based index. Example:
                    // with 40 entries and has_des "1", a returned 40 becomes 41, is clamped to 40
                    // and opens index 39. A returned 0 becomes 1 and opens index 0.
                    if (chapterToOpen < 1) {
                        chapterToOpen = 1;
                    } else if (chapterToOpen > listNode.getCount()) {
                        chapterToOpen = listNode.getCount();
                    }

                    String choose = listStoryName.get(chapterToOpen - 1);
                    // Written with commit, so TITLE_LAST_CHAPTER holds the title before the reader
                    // opens.
                    SharedPreferences pref2 = getSharedPreferences("appconfig", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref2.edit();
                    editor.putString("TITLE_LAST_CHAPTER", choose);
                    editor.commit();

                    if (listNode != null) {
                        listNode.setSelection(chapterToOpen - 1);
                    }

                    openChapter(chapterToOpen - 1);
                }
            }
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbarMain);
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        databaseFileName = getString(R.string.file_db);

        // Every setting below is read from "appconfig" with a resource fallback, so values stored
        // there override the built-in defaults.
        SharedPreferences pref1 = getSharedPreferences("appconfig", MODE_PRIVATE);
        firebaseFlag = getString(R.string.has_firebase);
        moreAppUri = pref1.getString(getString(R.string.key_uri_more_app) , getString(R.string.value_uri_more_app));////ma nguon play store more
        moreWebUri = pref1.getString(getString(R.string.key_uri_more_http) , getString(R.string.value_uri_more_http));////ma nguon http more
        // For the two rate URIs, the resource default has this app's package name appended; a
        // stored value is used as is.
        appRateUri = pref1.getString(getString(R.string.key_uri_rate_app) , getString(R.string.value_uri_rate_app)+getPackageName());
        webRateUri = pref1.getString(getString(R.string.key_uri_rate_http) , getString(R.string.value_uri_rate_http)+getPackageName());
        bannerFlags = pref1.getString(getString(R.string.key_flag_banner_main) , getString(R.string.value_flag_banner_main));////BannerAds,IronSource,loai nao se hien
        interstitialFlags = pref1.getString(getString(R.string.key_flag_interstitial_main_chapter) , getString(R.string.value_flag_interstitial_main_chapter));////InterstitialAds,IronSource,loai nao se hien
        chapterIntervalFlags = pref1.getString(getString(R.string.key_flag_interval_main_chapter) , getString(R.string.value_flag_interval_main_chapter));

        ironSourceAppKey = pref1.getString(getString(R.string.key_iron_source_app) , getString(R.string.value_ironsource_app_key));
        ironSourceBannerName = pref1.getString(getString(R.string.key_iron_banner_main_name) , "");
        ironSourceInterstitialName = pref1.getString(getString(R.string.key_iron_interstitial_main_chapter_name) , "");

        admobBannerId = pref1.getString(getString(R.string.key_admob_banner_main) , getString(R.string.admob_banner_main));
        admobInterstitialId = pref1.getString(getString(R.string.key_admob_interstitial_main_chapter) , getString(R.string.admob_interstitial_main_chapter));

        facebookBannerId = pref1.getString(getString(R.string.key_fan_banner_main) , getString(R.string.value_fan_banner_main));
        facebookInterstitialId = pref1.getString(getString(R.string.key_fan_interstitial_main_chapter) , getString(R.string.value_fan_interstitial_main_chapter));

        // chapterFlag is read here only to decide which SDKs to initialize.
        String chapterFlag = pref1.getString(getString(R.string.key_flag_banner_chapter) , getString(R.string.value_flag_banner_chapter));/////////only chapter


        // Each SDK is initialized only when its digit appears anywhere in the banner, interstitial
        // or chapter banner flag. Example: banner "12", interstitial "3" and chapter "1"
        // initialize all three. Flags "1", "1" and "1" initialize AdMob only.
        if (bannerFlags.contains("1") || interstitialFlags.contains("1") || chapterFlag.contains("1")) {
            MobileAds.initialize(this, new AdInitListener(this));
        }
        if (bannerFlags.contains("2") || interstitialFlags.contains("2") || chapterFlag.contains("2")) {
            IronSource.init(this, ironSourceAppKey, IronSource.AD_UNIT.BANNER, IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
        }
        if (bannerFlags.contains("3") || interstitialFlags.contains("3") || chapterFlag.contains("3")) {
            AudienceNetworkAds.initialize(this);
        }

        bannerContainer = findViewById(R.id.bannerAdsMain);

        SharedPreferences pref = getSharedPreferences("appconfig", MODE_PRIVATE);
        // On first launch the database is copied from the assets. The flag is cleared only when
        // the copy succeeds, so a failed copy is tried again on the next start.
        boolean firstPlay = pref.getBoolean("IS_FIRTS_LAUNCHER", true);
        if (firstPlay) {
            setFirstLaunchFlag(!copyDatabaseFromAssets(this));
        } else {
            // On later launches, the asset's available() size is compared with the existing file's
            // length. A mismatch, a missing asset or any exception forces a fresh copy, so a file
            // that no longer matches the bundled asset is replaced.
            boolean isDatabaseExists = true;
            try {
                InputStream f = getAssets().open(databaseFileName);
                File outputFile = getDatabasePath(databaseFileName);
                int leng1 = f.available();
                f.close();
                int leng2 = (int) outputFile.length();
                if (leng1 != leng2) { isDatabaseExists = false; }
            } catch (Exception e) {
                isDatabaseExists = false;
            }
            if (!isDatabaseExists) { copyDatabaseFromAssets(this); }
        }
        // Opened only after any copy, so it reads the current file. It stays open until onDestroy.
        database = this.openOrCreateDatabase(databaseFileName, MODE_PRIVATE, null);

        listNode = findViewById(R.id.listNode);

        // Truy van DB, lay ID truyen va ten truyen
        String sql_command = "select id, title from stories order by id";
        // On an empty table the cursor is already after the last row, so both lists stay empty.
        Cursor dataset = database.rawQuery(sql_command, null);

        dataset.moveToFirst();
        while (!dataset.isAfterLast()) {
            listStoryId.add(dataset.getInt(0));
            listStoryName.add(dataset.getString(1));
            dataset.moveToNext();
        }
        dataset.close();

        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.items_node, listStoryName);
        listNode.setAdapter(arrayAdapter);

        // Integer.valueOf throws NumberFormatException if the interval flag or resource is not a
        // whole number, which ends onCreate here.
        chapterAdInterval = new CooldownGate(getApplicationContext(), Integer.valueOf(chapterIntervalFlags),  "appconfig", getString(R.string.key_time_interval_main_chapter));
        appOpenAdInterval = new CooldownGate(getApplicationContext(), Integer.valueOf(getString(R.string.value_flag_interval_app_open)), "appconfig", getString(R.string.key_time_interval_app_open));

        // split("") breaks the flag string into single characters. The first character picks the
        // network to try first, and the second is the fallback used by the failure callbacks. For
        // example, "13" means AdMob first and Audience Network on failure. A single-character flag
        // has no fallback.
        String interstitial1 = interstitialFlags.split("")[0];
        switch (interstitial1){
            case "1": loadAdMobInterstitial();break;
            // The IronSource listener is set and a load requested only when no interstitial is
            // already ready.
            case "2": if (!IronSource.isInterstitialReady()){ IronSource.setInterstitialListener(new IronSourceInterstitialListener(this)); IronSource.loadInterstitial(); } break;
            case "3": loadFacebookInterstitial(); break;
        }

        // The banner flag is split the same way. Only the first network is started here; the
        // failure listeners move on to the second.
        String banner1 = bannerFlags.split("")[0];
        switch (banner1){
            case "1":loadAdMobBanner();break;
            case "2":loadIronSourceBanner();break;
            case "3":loadFacebookBanner();break;
        }

        listNode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                // Saves the tapped title the same way the result handler does, so
                // TITLE_LAST_CHAPTER holds the last entry opened from either path.
                String choose = listStoryName.get(i);
                SharedPreferences pref2 = getSharedPreferences("appconfig", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref2.edit();
                editor.putString("TITLE_LAST_CHAPTER", choose);
                editor.commit();
                listNode.setSelection(i);

                // The ad is shown only when the cooldown gate allows it and some network has
                // reported a loaded interstitial; otherwise the entry opens at once. For AdMob and
                // IronSource, showInterstitial opens the entry itself if the ad turns out not to
                // be ready.
                if (chapterAdInterval.canShow() && interstitialAdType > 0) {
                    pendingChapterIndex = i;
                    showInterstitial(interstitialAdType);
                } else {
                    openChapter(i);
                }
            }
        });
        loadLastChapterTitle();
        showRateDialog();

        // The Handler is created on the main thread before DatabaseInitThread starts with a
        // reference to this activity.
        handler = new Handler();
        DatabaseInitThread update = new DatabaseInitThread(this);
        update.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.caidat) {
            intent = new Intent(getApplicationContext(),SettingActivity.class);
            startActivity(intent);
        }
        if (id == R.id.thoat) {
            intent = new Intent(getApplicationContext(),ExitActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Every drawer item is accepted and no action is taken.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back opens ExitActivity instead of calling super, so the back key does not finish this
        // activity.
        intent = new Intent(getApplicationContext(),ExitActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Closes the database opened in onCreate and releases any AdMob or Audience Network
        // banner.
        if (database != null) {
            database.close();
        }
        if (admobBanner != null) {
            admobBanner.destroy();
        }
        if (facebookBanner != null){
            facebookBanner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner container is hidden while paused. onResume shows it again only if a banner
        // loaded, so a container whose load failed stays hidden.
        if (admobBanner != null) {
            admobBanner.pause();
        }
        IronSource.onPause(this);
        bannerContainer.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public void onResume() {
        if (admobBanner != null) {
            admobBanner.resume();
        }
        IronSource.onResume(this);
        if (bannerAdType > 0) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @SuppressWarnings({"all", "deprecation"})
    public final boolean copyDatabaseFromAssets(Context context) {
        // Both streams are closed by try-with-resources. The copy writes to the app's database
        // path, overwriting any existing file, in 1 KB chunks until read returns 0 or -1.
        try (InputStream fis = context.getAssets().open(databaseFileName);
             OutputStream output = new FileOutputStream(getDatabasePath(databaseFileName).getAbsolutePath())) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) > 0) { output.write(buffer, 0, length); }
            output.flush();
            // Returns true after the whole copy. Any exception prints its trace and returns false,
            // which keeps the first-launch flag set in onCreate.
            return true;
        } catch (Exception e) { e.printStackTrace(); }
        return false;
    }

    /// <summary>
    /// Ham mo mot chuong, truyen so hieu chuong vao
    /// </summary>
    public final void openChapter(int chapterIndex) {
        // A negative index is raised to 0. The index is a position in the two lists and is turned
        // into a row id before the query.
        if (chapterIndex < 0){ chapterIndex = 0;}

        int idChap = listStoryId.get(chapterIndex);

        byte[] blobData;

        String sql_command = "select id, title, content, s_data, s_encode from stories where id=" + idChap;

        Cursor dataset = database.rawQuery(sql_command, null);
        dataset.moveToFirst();
        // The plain content column is read first and is what the reader gets when s_encode is not
        // 1.
        chapterContent = dataset.getString(2);

        int encrypted = dataset.getInt(4);
        // With s_encode 1 the text is in the s_data blob, decrypted with AES using the key blob
        // from library row l_id 1. The transformation string "AES" leaves the mode and padding to
        // the provider default.
        if (encrypted == 1) {
            blobData = dataset.getBlob(3);
            chapterContent = "";

            try
            {
                // Lay key so 1 tu bang library
                sql_command = "select l_data from library where l_id=1";
                Cursor dataset2 = database.rawQuery(sql_command, null);
                dataset2.moveToFirst();
                byte[] keyRaw = dataset2.getBlob(0);
                dataset2.close();

                SecretKeySpec skeySpec = new SecretKeySpec(keyRaw, "AES");
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);
                byte[] decrypted = cipher.doFinal(blobData);
                // If the key lookup or the decryption fails, chapterContent stays empty and the
                // chapter opens with no text.
                chapterContent = new String(decrypted, "UTF-8");
            } catch (Exception e) { }
        }

        dataset.close();
        // Keeps the list scrolled to the entry being opened.
        listNode.setSelection(chapterIndex);

        mainPackage = new Bundle();
        mainPackage.putInt("bundle_main_to_chapter_intIndex", chapterIndex);
        mainPackage.putString("bundle_main_to_chapter_title", listStoryName.get(chapterIndex));

        // Html.fromHtml turns the stored markup into plain text, so tags are dropped and entities
        // are decoded before the text reaches the reader.
        mainPackage.putString("bundle_main_to_chapter_content", Html.fromHtml(chapterContent).toString());//String

        // Launched through activityResultLauncher rather than startActivity, so an entry number
        // sent back by the reader reaches the handler at the top and opens that entry.
        intent = new Intent(getApplicationContext(), ChapterActivity.class);
        intent.putExtra("chapterPackage", mainPackage);

        activityResultLauncher.launch(intent);
    }

    public final void loadAdMobBanner(){
        // Each call builds a new AdView and replaces whatever the container held.
        admobBanner = new AdView(this);
        admobBanner.setAdUnitId(admobBannerId);

        // The banner is kept hidden until onAdLoaded, so a failed load never shows an empty slot.
        admobBanner.setVisibility(View.GONE);
        bannerContainer.removeAllViews();
        bannerContainer.addView(admobBanner);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // The adaptive width is the screen width in dp, pixels divided by density. Example: 1080
        // px at density 3.0 gives 360, and the SDK picks a height for that width in the current
        // orientation.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        admobBanner.setAdSize(adSize);

        admobBanner.loadAd(adRequest);
        admobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                admobBanner.setVisibility(View.GONE);
                // The fallback uses only the second flag character; a single-character flag gives
                // "" and no retry. Example: "13" falls back to Audience Network. With "31" this
                // runs only as the fallback, and its second character "1" matches no case, so the
                // chain stops.
                String bannerFlag = bannerFlags.length() > 1 ? bannerFlags.substring(1, 2) : "";
                switch (bannerFlag){
                    case "2": loadIronSourceBanner(); break;
                    case "3": loadFacebookBanner(); break;
                }
            }

            @Override
            public void onAdLoaded() {
                admobBanner.setVisibility(View.VISIBLE);
                bannerContainer.setVisibility(View.VISIBLE);
                // Recording the type lets onResume show the container again after a pause.
                bannerAdType = 1;
            }
        });
    }

    public final void loadFacebookBanner() {
        // Uses a fixed 50 dp banner height, not the adaptive size used for AdMob.
        facebookBanner = new com.facebook.ads.AdView(this, facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                facebookBanner.setVisibility(View.GONE);
                // Same fallback rule as the AdMob banner, with this network left out of the
                // switch.
                String bannerFlag = bannerFlags.length() > 1 ? bannerFlags.substring(1, 2) : "";
                switch (bannerFlag){
                    case "1": loadAdMobBanner(); break;
                    case "2": loadIronSourceBanner(); break;
                }
            }
            @Override
            public void onAdLoaded(Ad ad) {
                facebookBanner.setVisibility(View.VISIBLE);
                bannerContainer.setVisibility(View.VISIBLE);
                bannerAdType = 3;
            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // The view is placed in the container before loadAd; the container itself becomes visible
        // only in onAdLoaded.
        bannerContainer.removeAllViews();
        bannerContainer.addView(facebookBanner);

        facebookBanner.loadAd(
                facebookBanner.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    public final void loadIronSourceBanner(){
        ironSourceBanner = IronSource.createBanner(this, ISBannerSize.BANNER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerContainer.removeAllViews();
        // After the container is cleared, the banner is added at index 0 with full width and
        // wrapped height.
        bannerContainer.addView(ironSourceBanner, 0, layoutParams);

        ironSourceBanner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                bannerContainer.setVisibility(View.VISIBLE);
                bannerAdType = 2;
            }
            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                // The view changes are posted with runOnUiThread, so they run on the main thread
                // whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerContainer.removeAllViews();
                        bannerContainer.setVisibility(View.GONE);
                        String bannerFlag = bannerFlags.length() > 1 ? bannerFlags.substring(1, 2) : "";
                        switch (bannerFlag){
                            case "1": loadAdMobBanner(); break;
                            case "3": loadFacebookBanner(); break;
                        }
                    }
                });
            }
            @Override
            public void onBannerAdClicked() {
            }
            @Override
            public void onBannerAdScreenPresented() {
            }
            @Override
            public void onBannerAdScreenDismissed() {
            }
            @Override
            public void onBannerAdLeftApplication() {
            }
        });

        // An empty placement name loads the default placement; otherwise the named one is used.
        if (ironSourceBannerName.isEmpty()){
            IronSource.loadBanner(ironSourceBanner);
        }else {
            IronSource.loadBanner(ironSourceBanner, ironSourceBannerName);
        }
    }

    public final void loadAdMobInterstitial() {
        // A fresh FullScreenAdCallback is made for each load and kept in the field so onAdLoaded
        // can attach it.
        admobFullScreenCallback = new FullScreenAdCallback(this);
        AdRequest adRequestFull = new AdRequest.Builder().build();

        InterstitialAd.load(this, admobInterstitialId, adRequestFull, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The old ad is cleared and the type reset to 0 before falling back, so taps open
                // entries directly while the fallback loads.
                admobInterstitial = null;
                interstitialAdType = 0;
                String interstitialFlag = interstitialFlags.length() > 1 ? interstitialFlags.substring(1, 2) : "";
                switch (interstitialFlag){
                    case "2":
                        if (!IronSource.isInterstitialReady()){ IronSource.setInterstitialListener(new IronSourceInterstitialListener(MainActivity.this)); IronSource.loadInterstitial(); } break;
                    case "3": loadFacebookInterstitial(); break;
                }
            }
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                admobInterstitial = interstitialAd;
                interstitialAdType = 1;

                // FullScreenAdCallback is attached before any show. Whatever happens after
                // dismissal is handled by that callback.
                admobInterstitial.setFullScreenContentCallback(admobFullScreenCallback);
            }
        });
    }

    public final void loadFacebookInterstitial(){
        facebookInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), facebookInterstitialId);

        InterstitialAdListener listener = new InterstitialAdListener() {
            // Both cooldown gates record the time when the ad appears.
            @Override public void onInterstitialDisplayed(Ad ad) { chapterAdInterval.saveTimestamp(); appOpenAdInterval.saveTimestamp();}
            // On close, the next ad is requested first and then the pending entry opens, so a
            // later tap can find a loaded ad.
            @Override public void onInterstitialDismissed(Ad ad) { loadFacebookInterstitial(); openChapter(pendingChapterIndex); }
            @Override
            public void onError(Ad ad, AdError adError) {
                // The type is reset to 0 and the second flag character picks the fallback, using
                // the same rule as the banners.
                interstitialAdType = 0;
                String interstitialFlag = interstitialFlags.length() > 1 ? interstitialFlags.substring(1, 2) : "";
                switch (interstitialFlag){
                    case "1": loadAdMobInterstitial(); break;
                    case "2": if (!IronSource.isInterstitialReady()){ IronSource.setInterstitialListener(new IronSourceInterstitialListener(MainActivity.this)); IronSource.loadInterstitial(); } break;
                }
            }
            // Type 3 is the value the list click checks before calling showInterstitial.
            @Override public void onAdLoaded(Ad ad) { interstitialAdType = 3;}
            @Override public void onAdClicked(Ad ad) {}
            @Override public void onLoggingImpression(Ad ad) {}
        };

        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig()
                .withAdListener(listener)
                .build());
    }

    public final void showInterstitial(int adType){
        switch (adType){
            // For AdMob and IronSource, a missing or unready ad opens pendingChapterIndex straight
            // away; once the ad shows, opening the entry is left to the dismissal callbacks. The
            // Audience Network ad is shown only when it reports being loaded. Any other type
            // matches no case.
            case 1: if (admobInterstitial != null) { admobInterstitial.show(this); } else{ openChapter(pendingChapterIndex); } break;
            case 2: if (IronSource.isInterstitialReady()){ if (ironSourceInterstitialName.isEmpty()){ IronSource.showInterstitial(); }else { IronSource.showInterstitial(ironSourceInterstitialName); } }else{ openChapter(pendingChapterIndex); } break;
            case 3: if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()){ facebookInterstitial.show(); } break;
        }
    }

    public void loadLastChapterTitle() {
        SharedPreferences pref = getSharedPreferences("appconfig", getApplicationContext().MODE_PRIVATE);
        // Empty string until an entry has been opened and its title saved.
        lastTitle = pref.getString("TITLE_LAST_CHAPTER","");
    }

    /**
     * Stored under the same key onCreate reads; true means the next launch copies the database
     * again.
     */
    public void setFirstLaunchFlag(Boolean flag){
        SharedPreferences pref = getSharedPreferences("appconfig", getApplicationContext().MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("IS_FIRTS_LAUNCHER", flag);
        editor.commit();
    }

    /**
     * commit writes synchronously, so the value is stored before this returns.
     */
    public void saveConfigString(String key, String value) {
        SharedPreferences pref = getSharedPreferences("appconfig", getApplicationContext().MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Class-level fields, assigned on each onCreate from "appconfig" or the resource defaults.
     */
    public static String appRateUri;
    public static String webRateUri;
    public static String moreAppUri;
    public static String moreWebUri;

    public void showRateDialog() {
        SharedPreferences pref = getSharedPreferences("appconfig", MODE_PRIVATE);
        String checkAllow = pref.getString(getString(R.string.key_status_flag), getString(R.string.value_status_flag));
        String statusNotice = pref.getString(getString(R.string.key_status_notice), getString(R.string.value_status_notice));
        String installSource = pref.getString(getString(R.string.key_install_source), getString(R.string.value_install_source));
        String installPackage = pref.getString(getString(R.string.key_install_package), getString(R.string.value_install_package));

        // The dialog is shown when the status flag equals "ON", ignoring case, or when either
        // check below finds no match.
        boolean showDialog = checkAllow.equalsIgnoreCase("ON");

        // A source list of "0" or empty skips this check. Otherwise the comma-separated entries
        // are matched exactly, with no trimming, against the installer: getInstallerPackageName
        // below API 30, and the initiating package from getInstallSourceInfo from API 30 on. A
        // null name or a lookup exception counts as no match. Example: list "p.a,p.b" with
        // installer "p.c" shows the dialog.
        if (!installSource.equalsIgnoreCase("0") && !installSource.isEmpty()) {
            String[] sourceArray = installSource.split(",");
            ArrayList<String> sourceList = new ArrayList<>(Arrays.asList(sourceArray));
            String installerPackageName = null;
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    installerPackageName = getPackageManager().getInstallerPackageName(getPackageName());
                } else {
                    installerPackageName = getPackageManager().getInstallSourceInfo(getPackageName()).getInitiatingPackageName();
                }
            } catch (Exception ignored) { }

            if (!(installerPackageName != null && sourceList.contains(installerPackageName))) {
                showDialog = true;
            }
        }
        // Same rule for this app's own package name against the package list.
        if (!installPackage.equalsIgnoreCase("0") && !installPackage.isEmpty()) {
            String[] packageArray = installPackage.split(",");
            ArrayList<String> packageList = new ArrayList<>(Arrays.asList(packageArray));
            String currentPackageName = getPackageName();

            if (!(currentPackageName != null && packageList.contains(currentPackageName))) {
                showDialog = true;
            }
        }
        if (!showDialog) return;

        // Uses the stored web rate URI or the resource default as is, without the package name
        // appended in onCreate.
        String finalWebRateUri = pref.getString(getString(R.string.key_uri_rate_http)
                , getString(R.string.value_uri_rate_http));

        final AlertDialog.Builder alertDlg = new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_Material_Dialog_Presentation);
        alertDlg.setIcon(android.R.drawable.ic_dialog_alert);
        alertDlg.setTitle(getString(R.string.app_name));
        alertDlg.setMessage(statusNotice);
        alertDlg.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Uri uri = Uri.parse(finalWebRateUri);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(goToMarket);
                finish();
            }
        });

        // The dialog cannot be cancelled, so it closes only through OK. OK opens the URI with
        // ACTION_VIEW and then finishes this activity.
        alertDlg.setCancelable(false);
        alertDlg.create().show();
    }
}
