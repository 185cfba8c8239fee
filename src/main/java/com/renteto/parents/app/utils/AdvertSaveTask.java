/*
 * Downloads each advert image through Glide on a background thread, records the local file path on
 * the advert, and writes the adverts that succeeded as XML to the private file splashAdv.xml.
 * Adverts whose image cannot be fetched are removed from the list passed in, so the caller's list
 * changes too. A null or empty list overwrites splashAdv.xml with no content. If every download
 * fails, nothing is written and the file keeps what it held before. The UI-thread callbacks only
 * call the superclass, and the task returns null.
 */
package com.renteto.parents.app.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.renteto.parents.api.response.AdvertResponse.ResultBean.DataBean;
import com.renteto.parents.app.utils.advert.AdvertXmlSerializer;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class AdvertSaveTask extends AsyncTask<List<DataBean>, Integer, String> {

    /**
     * Holds the list passed to execute; it is the caller's own list object, so the removals below
     * are visible to the caller.
     */
    private List<DataBean> adverts;

    private AdvertXmlSerializer xmlSerializer;

    private FileOutputStream outputStream;

    private FileOutputStream emptyOutputStream;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }
    @Override
    protected void onPostExecute(String output) {
        super.onPostExecute(output);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected String doInBackground(List<DataBean>... params) {
        // Only the first argument of execute is read; any further lists are ignored.
        adverts = params[0];
        if (adverts != null && adverts.size() > 0) {
            for (int i = 0; i < adverts.size(); i++) {
                DataBean item = adverts.get(i);
                File file = null;
                try {
                    // get() blocks until Glide has fetched the image at its original size, which
                    // is why this runs in doInBackground; any failure leaves file null.
                    file = Glide.with(ParentApplication.getApplication()).load(item.img_url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (file != null) {
                        item.filePath = file.getAbsolutePath();
                    } else {
                        // Removing shifts later items down one slot, so i is stepped back to look
                        // at slot i again. Example: with three adverts, a failure at index 0
                        // removes that advert and i becomes -1; the loop then raises it to 0,
                        // which now holds the former second advert.
                        adverts.remove(item);
                        i--;
                    }
                }
            }

            xmlSerializer = new AdvertXmlSerializer();
            if (adverts != null && !adverts.isEmpty()) {
                try {
                    String content = xmlSerializer.serialize(adverts);
                    // MODE_PRIVATE replaces earlier content rather than appending. Errors from
                    // serialising or writing are dropped without a trace, so the file may be left
                    // partly written.
                    outputStream = ParentApplication.getApplication().openFileOutput("splashAdv.xml", Context.MODE_PRIVATE);
                    outputStream.write(content.getBytes("UTF-8"));
                } catch (Exception e) {

                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            xmlSerializer = new AdvertXmlSerializer();
            try {
                emptyOutputStream = ParentApplication.getApplication().openFileOutput("splashAdv.xml", Context.MODE_PRIVATE);
                // Writing zero bytes clears out adverts saved by an earlier run, so no old splash
                // advert remains on disk.
                emptyOutputStream.write("".getBytes("UTF-8"));
            } catch (Exception e) {

            } finally {
                if (emptyOutputStream != null) {
                    try {
                        emptyOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
}
