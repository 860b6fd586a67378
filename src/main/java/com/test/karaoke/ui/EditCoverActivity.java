/*
 * Lets the user restyle a song's cover by picking a background from a shared list of cover ids,
 * choosing colors for the title and username text, and saving. open starts the activity for a
 * result with the song's uid. onCreate loads the stored Cover, fills the views from the song, user
 * profile and app settings, finds the stored background in the list, and runs a guided tour that
 * shows once. The next and previous buttons move an index through the list, and save writes the
 * cover, rebuilds the cover image on a background thread and then finishes.
 */
package com.test.karaoke.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.localytics.android.Localytics;
import com.test.karaoke.api.model.App;
import com.test.karaoke.api.model.Configure;
import com.test.karaoke.api.model.Cover;
import com.test.karaoke.api.model.Song;
import com.test.karaoke.api.model.UserProfile;
import com.test.karaoke.base.BaseFragmentActivity;
import com.test.karaoke.base.MyApplication;
import com.test.karaoke.constants.MyShowCaseConfig;
import com.test.karaoke.dao.AppDAO;
import com.test.karaoke.dao.SongDAO;
import com.test.karaoke.utils.FirebaseAnalyticsUtil;
import com.test.karaoke.utils.SongUtil;

import core.lib.utils.ApplicationUtil;
import core.lib.utils.BitmapManager;
import core.lib.utils.DebugUtil;
import core.lib.utils.ProgressDialogUtil;

import java.util.List;

import obrivex.mobi.R;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class EditCoverActivity extends BaseFragmentActivity {
  @Bind(R.id.imageBG) ImageView imageBG = null;
  @Bind(R.id.txtTitle) TextView txtTitle = null;
  @Bind(R.id.txtUsername) TextView txtUsername = null;
  @Bind(R.id.txtWebsite) TextView txtWebsite = null;
  @Bind(R.id.txtAppName) TextView txtAppName = null;
  @Bind(R.id.btnNextBG) ImageView btnNextBG = null;
  @Bind(R.id.btnPreviousBG) ImageView btnPreviousBG = null;
  @Bind(R.id.btnSave) ImageView btnSave = null;
  /**
   * Created with the activity and closed in onDestroy; setupUI uses it to reload the song.
   */
  private SongDAO songDAO = new SongDAO(this);
  private Song song = null;
  /**
   * Index into backgrounds. -1 means the stored cover id matched no entry and nothing has been
   * picked yet.
   */
  private int currentPositionBackground = -1;
  /**
   * Refers to the same list object as MyApplication.backgroundCovers, not a copy.
   */
  private List<String> backgrounds = MyApplication.backgroundCovers;
  private Cover cover = null;

  public static void open(Activity activity, Song song) {
    Intent it = new Intent(activity, EditCoverActivity.class);
    // Only the uid is passed, and setupUI reloads the song from it. The caller gets the result
    // under REQUEST_CODE_SAVE_COVER.
    it.putExtra(MyApplication.UID, song.getSong().getUid());
    activity.startActivityForResult(it, Configure.REQUEST_CODE_SAVE_COVER);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ApplicationUtil.enableFullScreen(this, true);
    setContentView(R.layout.activity_edit_cover);
    // Must be loaded before setupUI and initCurrentPositionBackground, because both read the
    // cover.
    cover = AppDAO.getCover(context);
    setupUI();
    initCurrentPositionBackground();
    showcase();
    FirebaseAnalyticsUtil.logEvent(context, EditCoverActivity.class.getName(),
        EditCoverActivity.class.getName(), FirebaseAnalyticsUtil.CONTENT_TYPE.Screen.toString());
    Localytics.tagScreen(EditCoverActivity.class.getName());
  }

  private void showcase() {
    ShowcaseConfig config = new ShowcaseConfig();
    // This delay applies to every step once setConfig hands the config to the sequence.
    config.setDelay(500);

    // Only the title and username steps set dismiss-on-target-touch; the three button steps do
    // not.
    MaterialShowcaseView showcaseTitle = MyShowCaseConfig.getMaterialShowcaseViewBuilder(this)
        .setTarget(txtTitle)
        .setDismissText(R.string.showcaseGotIt)
        .setTargetTouchable(true)
        .setDismissOnTargetTouch(true)
        .setContentText(R.string.showcaseEditCoverTitle)
        .build();

    MaterialShowcaseView showcaseUsername =
        MyShowCaseConfig.getMaterialShowcaseViewBuilder(this).setTarget(txtUsername)
            .setDismissText(R.string.showcaseGotIt)
            .setTargetTouchable(true)
            .setDismissOnTargetTouch(true)
            .setContentText(R.string.showcaseEditCoverUsername)
            .build();

    MaterialShowcaseView showcaseButtonNext =
        MyShowCaseConfig.getMaterialShowcaseViewBuilder(this).setTarget(btnNextBG)
            .setDismissText(R.string.showcaseGotIt)
            .setTargetTouchable(true)
            .setContentText(R.string.showcaseEditCoverNextBG)
            .build();

    MaterialShowcaseView showcaseButtonPrevious =
        MyShowCaseConfig.getMaterialShowcaseViewBuilder(this).setTarget(btnPreviousBG)
            .setDismissText(R.string.showcaseGotIt)
            .setTargetTouchable(true)
            .setContentText(R.string.showcaseEditCoverPreviousBG)
            .build();

    MaterialShowcaseView showcaseButtonSaveCover =
        MyShowCaseConfig.getMaterialShowcaseViewBuilder(this).setTarget(btnSave)
            .setDismissText(R.string.showcaseGotIt)
            .setTargetTouchable(true)
            .setContentText(R.string.showcaseEditCoverSave)
            .build();

    // The library shows a sequence with an id only once, so changing its id would show this tour
    // again.
    MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, MyShowCaseConfig.SHOW_CASE_SEQUENCE_EDIT_COVER);
    sequence.setConfig(config);
    sequence.addSequenceItem(showcaseTitle);
    sequence.addSequenceItem(showcaseUsername);
    sequence.addSequenceItem(showcaseButtonNext);
    sequence.addSequenceItem(showcaseButtonPrevious);
    sequence.addSequenceItem(showcaseButtonSaveCover);
    sequence.start();
  }

  /**
   * Scans the whole list and keeps the last index whose id equals the cover id. For ids [a, b, a]
   * and cover id a, it ends at 2. With no match the index stays -1, so the first next tap shows
   * entry 0 and the first previous tap shows the last entry.
   */
  private void initCurrentPositionBackground() {
    for (int i = 0; i < backgrounds.size(); i++) {
      if (backgrounds.get(i).equals(cover.getId())) {
        currentPositionBackground = i;
      }
    }
    DebugUtil.logInfo(new Exception(), currentPositionBackground);
  }

  /**
   * Opens a color wheel set to the view's current color. Each selection is applied at once as a
   * preview, OK keeps the chosen color, and Cancel restores the color captured before the dialog
   * opened.
   */
  private void showDialogChangeColor(final TextView textView) {
    final int previousColor = textView.getCurrentTextColor();
    ColorPickerDialogBuilder.with(context)
        .setTitle(getString(core.lib.R.string.chooseColor))
        .initialColor(previousColor)
        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
        .density(12)
        .noSliders()
        .setOnColorSelectedListener(new OnColorSelectedListener() {
          @Override public void onColorSelected(int selectedColor) {
            DebugUtil.logInfo(new Exception(), selectedColor);
            textView.setTextColor(selectedColor);
          }
        })
        .setPositiveButton(getString(R.string.ok), new ColorPickerClickListener() {
          @Override public void onClick(DialogInterface dialogInterface, int selectedColor,
              Integer[] integers) {
            textView.setTextColor(selectedColor);
          }
        })
        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            textView.setTextColor(previousColor);
          }
        })
        .build()
        .show();
  }

  @OnClick(R.id.txtTitle) public void txtTitle() {
    showDialogChangeColor(txtTitle);
  }

  @OnClick(R.id.txtUsername) public void txtUsername() {
    showDialogChangeColor(txtUsername);
  }

  @OnClick(R.id.btnSave) public void btnSave() {
    final ProgressDialogUtil progressDialog =
        new ProgressDialogUtil(context, core.lib.R.string.plsWait, false);
    progressDialog.show();

    // The cover is saved synchronously first. The activity finishes only after the background task
    // has rebuilt the image.
    // Without a background chosen or matched (-1), the saved id stays.
    if (currentPositionBackground >= 0) {
      cover.setId(backgrounds.get(currentPositionBackground));
    }
    // The colors are read back from the text views, so whatever color the dialogs left there is
    // what gets saved.
    cover.setColorTitle(txtTitle.getCurrentTextColor());
    cover.setColorUsername(txtUsername.getCurrentTextColor());
    cover.save(context);

    // executeParallel runs the task on AsyncTask's thread pool instead of its serial queue.
    AsyncTaskCompat.executeParallel(new AsyncTask<Void, Void, Void>() {
      // Runs on the main thread after doInBackground returns, so the caller gets the result only
      // after createImageCover has finished.
      @Override protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        finish();
      }

      // Reads the configure and the cached profile again instead of using the text shown on
      // screen, and passes the song title, username, app name and website to the cover builder.
      @Override protected Void doInBackground(Void... params) {
        App app = AppDAO.getConfigure(context).getApp();
        UserProfile userProfile = UserProfile.getCache(context);
        SongUtil.createImageCover(context, song.getTitle(),
            userProfile.getUsername(), context.getString(R.string.app_name),
            app.getWebsite());
        return null;
      }
    });
  }

  /**
   * Steps back one place and wraps to the last entry from 0 or -1. With 4 entries, 0 becomes -1
   * and then 3. The file at pathCover plus that id is then loaded.
   */
  @OnClick(R.id.btnPreviousBG) public void btnPreviousBG() {
    currentPositionBackground--;
    if (currentPositionBackground < 0) {
      currentPositionBackground = backgrounds.size() - 1;
    }
    imageBG.setImageBitmap(BitmapManager.getBitmapFromFile(
        MyApplication.pathCover + backgrounds.get(currentPositionBackground)));
  }

  /**
   * Steps forward and wraps past the last entry to 0. With 4 entries, 3 becomes 0, and -1 also
   * becomes 0.
   */
  @OnClick(R.id.btnNextBG) public void btnNextBG() {
    currentPositionBackground++;
    if (currentPositionBackground >= backgrounds.size()) {
      currentPositionBackground = 0;
    }

    imageBG.setImageBitmap(BitmapManager.getBitmapFromFile(
        MyApplication.pathCover + backgrounds.get(currentPositionBackground)));
  }

  private void setupUI() {
    // The uid is the extra put into the intent by open.
    String uid = getIntent().getStringExtra(MyApplication.UID);
    song = songDAO.getSongById(uid).getSong();

    App app = AppDAO.getConfigure(context).getApp();
    UserProfile userProfile = UserProfile.getCache(context);

    txtTitle.setText(song.getTitle());
    // Shows the localized "by" string, a space, and then the username in upper case.
    txtUsername.setText(getString(core.lib.R.string.by) +
        " " +
        userProfile.getUsername().toUpperCase());
    txtAppName.setText(R.string.app_name);
    txtWebsite.setText(app.getWebsite());
    // A stored color of 0 counts as unset, so the layout's color stays; a color whose value is
    // exactly 0 is never restored.
    if (cover.getColorTitle() != 0) {
      txtTitle.setTextColor(cover.getColorTitle());
    }
    if (cover.getColorUsername() != 0) {
      txtUsername.setTextColor(cover.getColorUsername());
    }
    // The first background comes from the cover's local path, not from the backgrounds list, so an
    // image is shown even while the index is -1.
    imageBG.setImageBitmap(BitmapManager.getBitmapFromFile(cover.getPathLocal()));
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    DebugUtil.logDebug(new Exception(), "onDestroy()");
    // Closes the DAO that was created with the activity.
    songDAO.close();
  }
}
