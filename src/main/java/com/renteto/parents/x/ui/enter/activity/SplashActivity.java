package com.renteto.parents.x.ui.enter.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.app.utils.advert.AdvertParser;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.presenter.SplashPresenter;
import com.renteto.parents.x.ui.enter.view.AdvertView;
import com.renteto.parents.x.ui.homepage.activity.AdvertWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * The launcher. It reads the splash advert that the main screen saved last time (splashAdv.xml),
 * then has SplashPresenter restore the stored session and route the boot: the guide on the first
 * boot, else the advert for a few seconds (skippable), else straight on to login, city choice or
 * the main screen.
 */
public class SplashActivity extends BaseMvpActivity implements AdvertView {
    /**
     * The label shows 3, 2, 1 and 0 once a second, and the boot goes on right after 0.
     */
    private static final int ADVERT_SECONDS = 3;

    private AdvertResponse.ResultBean.DataBean advert;
    /**
     * Stays null until showAdvert has decoded an image, which is why goOn checks it.
     */
    private Subscription countdown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void initViews() {
        // Read before checkSession so that getAdvert already returns it while the presenter routes
        // the boot.
        advert = readSavedAdvert();
        ((SplashPresenter) presenter).checkSession();
    }

    /**
     * The first saved advert whose image was downloaded, or null.
     */
    private AdvertResponse.ResultBean.DataBean readSavedAdvert() {
        // Resolves to the app's private files directory.
        File file = getFileStreamPath("splashAdv.xml");
        // A missing or empty file means no advert. The parser is never handed an empty stream.
        if (!file.exists() || file.length() == 0) return null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // Takes adverts in file order and skips those whose image file was never downloaded or
            // has since been removed.
            for (AdvertResponse.ResultBean.DataBean item : new XmlAdvertParser().parse(in)) {
                if (item.filePath != null && new File(item.filePath).exists()) return item;
            }
        } catch (Exception e) {
            // Any read or parse error leaves no advert, and the boot goes on without one.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    @Override
    public AdvertResponse.ResultBean.DataBean getAdvert() {
        return advert;
    }

    /**
     * Shows the advert image with a skip button that counts down; skipping or the end of the count
     * goes on with the boot. A tap on an advert with a link opens its page, which goes on when closed.
     */
    @Override
    public void showAdvert(final AdvertResponse.ResultBean.DataBean advert) {
        // Null when the file is not a decodable image. In that case the boot goes on without
        // showing anything.
        Bitmap bitmap = BitmapFactory.decodeFile(advert.filePath);
        if (bitmap == null) {
            goOn();
            return;
        }
        ImageView image = findViewById(R.id.splashAdvert);
        image.setImageBitmap(bitmap);
        image.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(advert.link)) {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops the countdown so it cannot call goOn after the advert page has opened.
                    // The finish keeps the splash off the back stack.
                    countdown.unsubscribe();
                    AdvertWebViewActivity.start(SplashActivity.this, advert.link);
                    finish();
                }
            });
        }
        final TextView skip = findViewById(R.id.splashSkip);
        skip.setText(getString(R.string.splash_skip, ADVERT_SECONDS));
        skip.setVisibility(View.VISIBLE);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goOn unsubscribes the countdown, so its completion cannot navigate a second
                // time.
                goOn();
            }
        });
        countdown = Observable.interval(1, TimeUnit.SECONDS)
                .take(ADVERT_SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        goOn();
                    }
                })
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        // Tick values are 0, 1 and 2, giving 3-1-0=2, then 1, then 0. The label
                        // already read 3 before the first tick.
                        skip.setText(getString(R.string.splash_skip, ADVERT_SECONDS - 1 - tick));
                    }
                });
        addSubscription(countdown);
    }

    private void goOn() {
        if (countdown != null) countdown.unsubscribe();
        // Once the page is finishing, a late skip or countdown completion does not navigate again.
        if (!isFinishing()) ((SplashPresenter) presenter).navigateToMain();
    }

    /**
     * Reads the XML that AdvertXmlSerializer writes: one advert element per advert, one child element
     * per field.
     */
    static class XmlAdvertParser implements AdvertParser {
        @Override
        public List<AdvertResponse.ResultBean.DataBean> parse(InputStream inputStream) throws Exception {
            List<AdvertResponse.ResultBean.DataBean> adverts = new ArrayList<>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            AdvertResponse.ResultBean.DataBean current = null;
            // Only start tags matter. Any element named advert opens a new advert, and field tags
            // before the first advert are ignored.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                if ("advert".equals(parser.getName())) {
                    current = new AdvertResponse.ResultBean.DataBean();
                    adverts.add(current);
                } else if (current != null && parser.getDepth() == 3) {
                    String name = parser.getName();
                    // nextText moves to the field's end tag. A field holding nested tags throws,
                    // which fails the whole parse.
                    String value = parser.nextText();
                    try {
                        // Matches the element name to a public field of the same name. Renaming a
                        // DataBean field stops older saved files filling it.
                        AdvertResponse.ResultBean.DataBean.class.getField(name).set(current, value);
                    } catch (Exception ignored) {
                        // a field this build's advert does not hold, or not a text field
                    }
                }
            }
            return adverts;
        }
    }
}
