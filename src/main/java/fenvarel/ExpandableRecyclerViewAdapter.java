/*
 * Builds a RecyclerView list whose header rows show a tone's display name and a play button, and
 * whose child rows offer three actions that make that tone the system ringtone, alarm or
 * notification sound. All rows live in one flat data list. Collapsing a header moves the CHILD
 * rows that follow it into the header's invisibleChildren, and expanding puts them back, so only
 * one header is open at a time. Playback uses the MediaPlayer and adapter held statically by
 * MainActivity, and the static ringtone field records which raw resource is playing so headers can
 * show the equalizer and pause icon. setdefault copies a raw resource to external storage,
 * registers it with MediaStore and passes the new URI to RingtoneManager.
 */
package fenvarel;

import fenvarel.sql.RingtoneHelper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static fenvarel.MainActivity.mAdapter;
import static fenvarel.MainActivity.mediaPlayer;

public class ExpandableRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes, stored in Item.type and returned by getItemViewType, so onCreateViewHolder
     * picks the layout from the row's own type.
     */
    public static final int CHILD = 1;
    public static final int HEADER = 0;
    /**
     * Raw resource name of the preview now playing, shared by every adapter instance; it is set to
     * null when a preview is stopped from its play button.
     */
    public static String ringtone;
    /**
     * Fetched on the first play click; focusListener is replaced on each new preview.
     */
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener focusListener;
    boolean isRed = false;
    boolean flag1 = false;
    boolean flag2 = false;
    boolean flag3 = false;
    Context _context;
    RingtoneHelper songHelper;
    MainActivity activity;
    /**
     * One flag per row of the initial data, indexed by the pos passed to setdefault; setdefault
     * keeps this entry true and clears the others.
     */
    boolean[] ringtoneSet;
    private List<Item> data;
    /**
     * Indexed by header position in data and sized once in the constructor; a true entry marks the
     * header whose children are currently shown.
     */
    boolean[] expanded;

    /**
     * Both arrays take their length from the list as passed in; GenralFragment passes only header
     * rows, with their children hidden.
     */
    public ExpandableRecyclerViewAdapter(MainActivity activity, List<Item> data) {
        this._context = activity;
        this.data = data;
        this.expanded = new boolean[data.size()];
        this.ringtoneSet = new boolean[data.size()];
        this.songHelper = new RingtoneHelper(_context);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case HEADER:
                LayoutInflater inflater = (LayoutInflater) parent.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.recycle_header, parent, false);
                holder = new ListHeaderViewHolder(view);
                break;
            case CHILD:
                inflater = (LayoutInflater) parent.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.recycler_child, parent, false);
                holder = new ChildViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Item item = data.get(position);
        switch (item.type) {
            case HEADER:
                final ListHeaderViewHolder itemControllerHeader = (ListHeaderViewHolder) holder;
                itemControllerHeader.rItem = item;
                itemControllerHeader.header_title.setText(item.text);             //set text to header
                // Holders are recycled, so the row is first reset to the stopped look and switched
                // to playing only when its own tone is the one playing.
                itemControllerHeader.equalizer.stopBars();
                itemControllerHeader.equalizer.setVisibility(View.GONE);
                itemControllerHeader.btn_play.setImageResource(R.drawable.ic_play);
                // The playing tone is matched by turning the header text into a resource name
                // through songHelper and comparing it with the static ringtone.
                if (mediaPlayer.isPlaying() && ringtone.equals(songHelper.getNameByShowName(item.text))) {
                    itemControllerHeader.equalizer.animateBars();
                    itemControllerHeader.equalizer.setVisibility(View.VISIBLE);                //view equlizer to play icon...
                    itemControllerHeader.btn_play.setImageResource(R.drawable.ic_pause);        //set pause icon
                }

                //....................................PLAY BUTTON ON CLICK LISTNERS.......................................................................
                itemControllerHeader.btn_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click on the row that is playing stops it; a click on any other row
                        // replaces whatever is playing with this row's tone.
                        if (mediaPlayer.isPlaying() && ringtone.equals(songHelper.getNameByShowName(item.text))) {
                            ringtone = null;
                            mediaPlayer.stop();
                            audioManager.abandonAudioFocus(focusListener);
                            itemControllerHeader.equalizer.stopBars();
                            itemControllerHeader.equalizer.setVisibility(View.GONE);
                            itemControllerHeader.btn_play.setVisibility(View.VISIBLE);
                            // mAdapter is MainActivity's static adapter and may be a different
                            // instance, so both it and this adapter are told to rebind and every
                            // visible header redraws its icon.
                            mAdapter.notifyDataSetChanged();
                            ((ImageView) v).setImageResource(R.drawable.ic_play);
                            notifyDataSetChanged();
                        } else {
                            // Display text is mapped to the raw resource name, which is later used
                            // both for lookup and for the playing match.
                            ringtone = songHelper.getNameByShowName(item.text);
                            audioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
                            if (mediaPlayer != null) {
                                // The old player is stopped and released before
                                // MediaPlayer.create, because create returns a new instance and
                                // the old one would otherwise keep its resources.
                                mediaPlayer.stop();
                                mediaPlayer.reset();
                                mediaPlayer.release();
                            }
                            // getIdentifier looks the name up among res/raw resources of this
                            // package and returns 0 when none matches.
                            int resid = _context.getResources().getIdentifier(ringtone, "raw", _context.getPackageName());
                            mediaPlayer = MediaPlayer.create(_context, resid);
                            requestAudioFocus();
                            mediaPlayer.start();
                            // The preview loops until the user taps the same row again.
                            mediaPlayer.setLooping(true);
                            ((ImageView) v).setImageResource(R.drawable.ic_pause);
                            notifyDataSetChanged();
                        }
                        // The ad request runs after both the stop branch and the play branch.
                        activity.showAd();
                    }

                    //......................Request audio focus for the play music.............................
                    private boolean requestAudioFocus() {
                        // Losing audio focus only hides the equalizer on this holder; playback
                        // itself is not stopped here. The previous preview's listener is
                        // abandoned first, so only one stays registered.
                        if (focusListener != null)
                            audioManager.abandonAudioFocus(focusListener);
                        // On any focus change this hides the equalizer of the holder that started
                        // playback; the player itself keeps running.
                        focusListener = new AudioManager.OnAudioFocusChangeListener() {
                            @Override
                            public void onAudioFocusChange(int focusChange) {
                                itemControllerHeader.equalizer.stopBars();                                //stop play icon
                                itemControllerHeader.equalizer.setVisibility(View.GONE);
                            }
                        };
                        int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                        // True only when focus is granted; the caller starts playback whatever
                        // this returns.
                        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                    }


                });
                //............................LISTNERS TO THE HEADER LAYOUT..................

                itemControllerHeader.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null invisibleChildren means the children are on screen, so this
                        // branch collapses the row.
                        if (item.invisibleChildren == null) {
                            item.invisibleChildren = new ArrayList<Item>();
                            int count = 0;
                            // The position is looked up from rItem rather than taken from the
                            // bound position, because earlier removals and insertions shift rows.
                            int pos = data.indexOf(itemControllerHeader.rItem);                                        //the above header position is used...
                            // Removes CHILD rows that follow the header until the next header or
                            // the end of the list; for example, a header at 2 with one child at 3
                            // removes row 3 and notifies the range starting at 3 with count 1.
                            while (data.size() > pos + 1 && data.get(pos + 1).type == CHILD) {
                                item.invisibleChildren.add(data.remove(pos + 1));
                                count++;
                            }
                            notifyItemRangeRemoved(pos + 1, count);                                                    //item removed....
                            expanded[pos] = false;
                        } else {
                            // Before expanding, every header marked in expanded is collapsed the
                            // same way, which keeps at most one header open.
                            for (int i = 0; i < expanded.length; i++) {                                            //makes sure that only this toggeles...
                                Item item = data.get(i);
                                if (expanded[i]) {
                                    item.invisibleChildren = new ArrayList<Item>();
                                    int count = 0;
                                    int pos = i;                                                                    //the above header position is used...
                                    while (data.size() > pos + 1 && data.get(pos + 1).type == CHILD) {
                                        item.invisibleChildren.add(data.remove(pos + 1));
                                        count++;
                                    }
                                    notifyItemRangeRemoved(pos + 1, count);                                            //item removed....
                                    expanded[i] = false;
                                }
                            }
                            // The position is looked up again because collapsing headers above
                            // this one has moved it.
                            int pos = data.indexOf(itemControllerHeader.rItem);
                            int index = pos + 1;
                            for (Item i : item.invisibleChildren) {                                                 //put the hidden children back below the header
                                data.add(index, i);
                                index++;
                            }
                            // The inserted count is index - pos - 1, e.g. pos 3 with two children
                            // gives index 6, so two rows are inserted at 4.
                            notifyItemRangeInserted(pos + 1, index - pos - 1);
                            // Setting invisibleChildren back to null marks the row as expanded for
                            // the next click.
                            item.invisibleChildren = null;
                            expanded[pos] = true;
                        }
                    }
                });

                break;
            case CHILD:
                final ChildViewHolder itemControllerChild = (ChildViewHolder) holder;
                itemControllerChild.cItem = item;
                // A child row shows the same display text as its header, and the three click
                // targets below use it to find the resource.
                itemControllerChild.child.setText(data.get(position).text);


                //Setting the system default alarm
                itemControllerChild.relViewAlarm
                        .setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                // position minus one is the header's index when the child directly
                                // follows it, and it is used as the ringtoneSet slot; the string
                                // literal selects the switch case in setdefault.
                                boolean set = setdefault(songHelper.getNameByShowName(item.text), "alarm", _context, position - 1);
                                Toast.makeText(_context,
                                        set ? "Alarm tune has been set..." : "Alarm tune could not be set...", Toast.LENGTH_SHORT).show();
                            }
                        });


                //Setting the system default ringtone
                itemControllerChild.relViewRingtone
                        .setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                boolean set = setdefault(songHelper.getNameByShowName(item.text), "ic_ringtone", _context, position - 1);
                                Toast.makeText(_context, set ? "Ringtone has been set..." : "Ringtone could not be set...",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });

                //Setting the system default notification

                itemControllerChild.relViewNotification
                        .setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                boolean set = setdefault(songHelper.getNameByShowName(item.text), "ic_notification", _context, position - 1);
                                Toast.makeText(_context,
                                        set ? "Notification tone has been set..." : "Notification tone could not be set...",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });


                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    //This will change any of your Ringtone,Notification or Alarm into the file you used in your ring tone list
    public boolean setdefault(String name, String ringtoneType, Context _context, int pos) {
        // The target folder on external storage is created when it is absent, so the copy below
        // has a directory to write into.
        File folder = new File(Environment.getExternalStorageDirectory(), "/myRingtonFolder/Audio/");
        if (!folder.exists())
            folder.mkdirs();

        String path = (Environment.getExternalStorageDirectory()
                .getAbsolutePath()) + "/myRingtonFolder/Audio/";
        // The copy is named after the resource plus .mp3, so repeated calls for the same tone
        // overwrite the same file.
        File f = new File(path + "/", name + ".mp3");

        // An android.resource URI addresses the raw resource by name, so the ContentResolver can
        // open it like a file.
        String uriPath = "android.resource://" + _context.getPackageName()
                + "/raw/" + name;
        Uri mUri = Uri.parse(uriPath);
        ContentResolver mCr = _context.getContentResolver();
        AssetFileDescriptor soundFile = null;

        try {
            soundFile = mCr.openAssetFileDescriptor(mUri, "r");
        } catch (FileNotFoundException e) {
        }

        // Copies in 1024-byte chunks until read returns -1; a failed copy sets nothing.
        try (AssetFileDescriptor sound = soundFile;
             FileInputStream fis = soundFile.createInputStream();
             FileOutputStream fos = new FileOutputStream(f)) {
            byte[] readData = new byte[1024];
            int i = fis.read(readData);

            while (i != -1) {
                fos.write(readData, 0, i);
                i = fis.read(readData);
            }
        } catch (IOException io) {
            return false;
        }

        // Insert it into the database
        ContentValues values = new ContentValues();
        // The same row is flagged as ringtone, notification and alarm whatever ringtoneType asks
        // for. DATA holds the copy's path, which the delete below matches on.
        values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, f.length());
        values.put(MediaStore.Audio.Media.ARTIST, _context.getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);

        // getContentUriForPath chooses the internal or external audio table from the file's path.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(f
                .getAbsolutePath());
        // Delete the old entry
        mCr.delete(uri, MediaStore.MediaColumns.DATA + "=?",
                new String[]{f.getAbsolutePath()});
        // A null URI means MediaStore rejected the insert, and no default is changed.
        Uri newUri = mCr.insert(uri, values);
        if (newUri == null)
            return false;

        // When slot pos is not yet set, every other set slot is cleared and the three flags are
        // reset; when it is already set, nothing changes. For example, with {true,false} and pos
        // 1, slot 0 becomes false and then slot 1 is set to true.
        for (int i = 0; i < ringtoneSet.length; i++) {
                  /*
                   * this is for only one set therefor it turns off others...
                   */
            if (!ringtoneSet[pos]) {
                /*
                 * not current and is set than unset it...
                 */
                if (ringtoneSet[i]) {
                    ringtoneSet[i] = false;
                    flag1 = false;
                    flag2 = false;
                    flag3 = false;
                }
            }
        }

        // Because this slot is now true, the ringtoneSet[pos] test in each case below always
        // passes.
        ringtoneSet[pos] = true;
        // ringtoneType must be one of the three literals; any other value copies and inserts the
        // file but changes no system default. Returns whether nothing failed.
        switch (ringtoneType) {

            case "ic_ringtone":

                if (ringtoneSet[pos]) {
                    // Any exception thrown by RingtoneManager, such as a SecurityException when
                    // the app may not write system settings, is turned into a false result.
                    try {
                        RingtoneManager.setActualDefaultRingtoneUri(
                                _context, RingtoneManager.TYPE_RINGTONE, newUri);
                    } catch (Throwable t) {
                        return false;
                    }
                }
                break;

            case "alarm":
                if (ringtoneSet[pos]) {
                    try {
                        RingtoneManager.setActualDefaultRingtoneUri(
                                _context, RingtoneManager.TYPE_ALARM, newUri);
                    } catch (Throwable t) {
                        return false;
                    }
                }
                break;

            case "ic_notification":

                if (ringtoneSet[pos]) {
                    try {
                        RingtoneManager.setActualDefaultRingtoneUri(
                                _context,
                                RingtoneManager.TYPE_NOTIFICATION,
                                newUri);
                    } catch (Throwable t) {
                        return false;
                    }
                }
                break;
        }
        return true;
    }

    /**
     * One list row. type is HEADER or CHILD, and a header keeps its hidden child rows in
     * invisibleChildren while collapsed.
     */
    public static class Item {
        public int type;
        public String text;
        public List<Item> invisibleChildren;

        //Constructor.......
        public Item(int type, String text) {
            this.type = type;
            // String.valueOf stores a null text as the string "null" instead of a null reference.
            this.text = String.valueOf(text);

        }
    }

    /**
     * rItem ties the holder to the item it last bound, which is how the expand and collapse
     * listener finds the header's current position in data.
     */
    private static class ListHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView header_title;
        public RelativeLayout relativeLayout;
        public Item rItem;
        public ImageView btn_play;
        EqualizerView equalizer;

        public ListHeaderViewHolder(View itemView) {            //sets the header layout................
            super(itemView);
            header_title = itemView.findViewById(R.id.header_title);
            relativeLayout = itemView.findViewById(R.id.relativeFull);
            btn_play = itemView.findViewById(R.id.btn_play);
            equalizer = itemView.findViewById(R.id.equalizer_view);
        }
    }

    /**
     * The three RelativeLayouts act as buttons for alarm, ringtone and notification; cItem records
     * the bound row.
     */
    private static class ChildViewHolder extends RecyclerView.ViewHolder {
        public TextView child;
        public Item cItem;
        public RelativeLayout relViewNotification, relViewAlarm, relViewRingtone;

        public ChildViewHolder(View itemView) {
            super(itemView);
            child = itemView.findViewById(R.id.txt);
            relViewNotification = itemView.findViewById(R.id.relativeViewNotification);
            relViewAlarm = itemView.findViewById(R.id.relativeViewAlaram);
            relViewRingtone = itemView.findViewById(R.id.relativeViewRingtone);
        }
    }
}
