/*
 * Holds the views of one song row and fills them from a Song. The constructor binds the annotated
 * fields through ButterKnife and then sets the light Roboto typeface on three labels. bind writes
 * the title, artist, duration and the sing and download counts, attaches click handlers and starts
 * loading the cover image. The whatPage string given at construction decides whether a long-click
 * handler is attached as well.
 */
package com.test.karaoke.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import co.moonmonkeylabs.realmsearchview.RealmSearchViewHolder;

import com.test.karaoke.api.CoreAPI;
import com.test.karaoke.api.model.Song;

import core.lib.R;
import core.lib.base.MyApplication;
import core.lib.constant.IPage;
import core.lib.utils.ConvertValueUtil;
import core.lib.utils.DurationUtil;
import core.lib.utils.ImageLoaderUtils;

public class SongViewHolder extends RealmSearchViewHolder {

    @Bind(obrivex.mobi.R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.image)
    ImageView image;
    @Bind(obrivex.mobi.R.id.txtDuration)
    TextView txtDuration;
    @Bind(obrivex.mobi.R.id.txtArtist)
    TextView txtArtist;
    @Bind(obrivex.mobi.R.id.txtSing)
    TextView txtSing;
    @Bind(obrivex.mobi.R.id.txtDownload)
    TextView txtDownload;
    @Bind(obrivex.mobi.R.id.layoutRow)
    LinearLayout layoutRow;

    private String whatPage;

    public SongViewHolder(View parent, String whatPage) {
        super(parent);
        this.whatPage = whatPage;
        // This must run before the setTypeface calls below, because the fields stay null until
        // ButterKnife assigns them.
        ButterKnife.bind(this, parent);
        txtArtist.setTypeface(MyApplication.fontRobotoLight);
        txtSing.setTypeface(MyApplication.fontRobotoLight);
        txtDownload.setTypeface(MyApplication.fontRobotoLight);
    }

    public void bind(final Context context, final Song song) {
        txtTitle.setText(song.getTitle());
        txtArtist.setText(song.getArtist());
        // Shows a save icon at the end of the artist text when the song's downloaded file exists.
        // The else branch removes any icon left over from an earlier bind call on this holder.
        if (song.isDownloadedFileExist()) {
            txtArtist.setCompoundDrawablesWithIntrinsicBounds(0, 0, obrivex.mobi.R.mipmap.ic_save, 0);
        } else {
            txtArtist.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        txtDuration.setText(DurationUtil.getDuration(song.getDuration()));
        txtSing.setText(ConvertValueUtil.convertNumberFormat("###,###,###", song.getCountSing()));
        txtDownload.setText(ConvertValueUtil.convertNumberFormat("###,###,###", song.getCountDownload()));
        // setOnClickListener replaces the listener from any earlier bind, so a click always acts
        // on the song bound last.
        layoutRow.setOnClickListener(new SongOnClickListener(
                context, song, whatPage)
        );
        // Only MY_RECORDING rows get a long-click handler. The null check comes first so equals is
        // never called on null. Since whatPage is fixed for each holder, every bind on that holder
        // takes the same branch.
        if (whatPage != null && whatPage.equals(IPage.MY_RECORDING)) {
            layoutRow.setOnLongClickListener(new SongOnLongClickListener(
                    context, song, whatPage)
            );
        }
        ImageLoaderUtils.imageLoader.displayImage(CoreAPI.getUrlImage(context, song), image, ImageLoaderUtils.displayImageOptionsKaraoke);
    }

}
