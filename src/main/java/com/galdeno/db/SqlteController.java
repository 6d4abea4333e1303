/*
 * Caches five lists in a local SQLite database: news events, media (video) entries, party image
 * URLs, candidates and states, all stored as TEXT columns. Each insert method takes a HashMap
 * keyed by the same Utilities column-name constants, writes one row, then closes the database.
 * Each read method selects every column, walks the cursor from first row to after-last, and builds
 * one bean per row by column position. Because of that, the column order in createMyTables must
 * stay in step with the bean constructor arguments. The clear methods empty a table but keep its
 * schema.
 */
package com.galdeno.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.seltelor.bean.CandidatesListBean;
import com.seltelor.bean.EventsBean;
import com.seltelor.bean.ImageUrlListBean;
import com.seltelor.bean.StatesListBean;
import com.seltelor.bean.VideosListBean;
import com.seltelor.commomutilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

public class SqlteController extends SQLiteOpenHelper {

    public SqlteController(Context context) {
        // The schema version is fixed at 1. Raising it makes SQLiteOpenHelper call onUpgrade on an
        // existing database, which discards every cached row.
        super(context, Utilities.DB_NAME, null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet, so edits to createMyTables reach
        // existing installs only through a version bump.
        createMyTables(db);
    }
    String TAG = "SeltelorApp";

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All five tables are dropped before being recreated. There are no foreign keys, so the
        // drop order does not matter, and nothing is migrated.
        db.execSQL("DROP TABLE IF EXISTS " + Utilities.TABLE_EVENTS);
        db.execSQL("DROP TABLE IF EXISTS " + Utilities.TABLE_MEDIA);
        db.execSQL("DROP TABLE IF EXISTS " + Utilities.TABLE_PARTYIMAGES);
        db.execSQL("DROP TABLE IF EXISTS " + Utilities.TABLE_CANDIDATES);
        db.execSQL("DROP TABLE IF EXISTS " + Utilities.TABLE_STATESLIST);
        onCreate(db);
    }

    public void createMyTables(SQLiteDatabase db) {
        // The event ID column is unique. A second insert with the same ID makes
        // SQLiteDatabase.insert log the conflict and return -1 instead of throwing, so the
        // duplicate is silently skipped. getEventData reads these five columns by index 0 to 4 in
        // exactly this order.
        String eventstable = "CREATE TABLE " + Utilities.TABLE_EVENTS + "(" + Utilities.EVENTS_EVENTID + " TEXT unique, " + Utilities.EVENTS_PARTYID + " TEXT ," + Utilities.EVENTS_EVENTTITLE + " TEXT ," + Utilities.EVENTS_EVENTDESCRIPTION + " TEXT ," + Utilities.EVENTS_EVENTDATAE + " TEXT" + ")";
        db.execSQL(eventstable);

        // The media ID is unique like the event ID. getPartyVideosList skips index 0 and reads
        // only the title, URL and thumbnail columns (1 to 3).
        String mediatable = "CREATE TABLE " + Utilities.TABLE_MEDIA + "(" + Utilities.MEDIA_MEDIURLID + " TEXT unique, " + Utilities.MEDIA_TITLE + " TEXT ," + Utilities.MEDIA_URL + " TEXT ," + Utilities.THUMBINAL_IMAGEURL + " TEXT" + ")";
        db.execSQL(mediatable);
        // This is a single column with no uniqueness, so inserting the same URL twice stores it
        // twice.
        String partyImages = "CREATE TABLE " + Utilities.TABLE_PARTYIMAGES + "(" + Utilities.PARTYIMAGES_MEDIAURL + " TEXT" + ")";
        db.execSQL(partyImages);

        // The candidate table has ten columns and no unique key. getCandidatesList reads indexes 0
        // to 4, and getResultsCandidateList reads 0 to 8. The party ID at index 9 is used only in
        // their WHERE clauses.
        String candidates = "CREATE TABLE " + Utilities.TABLE_CANDIDATES + "(" + Utilities.CANDIDATES_CANDIDATEID + " TEXT ," + Utilities.CANDIDATES_CONSTANCYID + " TEXT ," + Utilities.CANDIDATES_TYPE + " TEXT ," + Utilities.CANDIDATES_MEMBERNAME + " TEXT ," + Utilities.CANDIDATES_CONSTANCYNAME + " TEXT ," + Utilities.CANDIDATES_WINNINGSTATUS + " TEXT ," + Utilities.CANDIDATES_RESULTS + " TEXT ," + Utilities.CANDIDATES_POLLEDVOTES + " TEXT ," + Utilities.CANDIDATES_GETTINGVOTES + " TEXT ," + Utilities.CANDIDATES_PARTYID + " TEXT" + ")";
        db.execSQL(candidates);

        // getStatesListNames passes these three columns to StatesListBean in this order.
        String stateslist = "CREATE TABLE " + Utilities.TABLE_STATESLIST + "(" + Utilities.STATESLIST_STATEID + " TEXT ," + Utilities.STATESLIST_STATENAME + " TEXT ," + Utilities.STATESLIST_PARTYID + " TEXT" + ")";
        db.execSQL(stateslist);

    }

    public void clearNewsEventsTable() {
        SQLiteDatabase database = this.getWritableDatabase();
        // A null where clause deletes every row and leaves the table in place, ready for a fresh
        // round of inserts.
        database.delete(Utilities.TABLE_EVENTS, null, null);
    }

    public void clearStatesTableData() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(Utilities.TABLE_STATESLIST, null, null);
    }

    public void clearCandidatesTableData() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(Utilities.TABLE_CANDIDATES, null, null);
    }

    public void clearVideosTableData() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(Utilities.TABLE_MEDIA, null, null);
    }


    //    stateslist
    public void insertStatesList(HashMap<String, String> queryValues) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // A key missing from the map gives null from HashMap.get, and the column is stored as SQL
        // NULL rather than failing.
        values.put(Utilities.STATESLIST_STATEID, queryValues.get(Utilities.STATESLIST_STATEID));
        values.put(Utilities.STATESLIST_STATENAME, queryValues.get(Utilities.STATESLIST_STATENAME));
        values.put(Utilities.STATESLIST_PARTYID, queryValues.get(Utilities.STATESLIST_PARTYID));
        database.insert(Utilities.TABLE_STATESLIST, null, values);
        // Closing after each row means the next getWritableDatabase call opens the database again.
        // Inserting a list of n rows therefore opens and closes it n times.
        database.close();
    }

    public ArrayList<StatesListBean> getStatesListNames() {
        ArrayList<StatesListBean> statesList = new ArrayList<StatesListBean>();
        SQLiteDatabase database = this.getWritableDatabase();
        String selectQuery = "SELECT * from " + Utilities.TABLE_STATESLIST;
        Cursor cursor = database.rawQuery(selectQuery, null);
        // On an empty table moveToFirst returns false and isAfterLast is already true. The loop
        // body never runs and an empty list is returned.
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            // Columns are read by position, so the bean receives state ID, state name and party ID
            // in table order.
            StatesListBean stateNames = new StatesListBean(cursor.getString(0), cursor.getString(1), cursor.getString(2));
            statesList.add(stateNames);
            cursor.moveToNext();
        }
        // Only the cursor is closed here. Unlike the insert methods, the database handle stays
        // open.
        cursor.close();
        return statesList;
    }

    //    candidate names
    public void inserCandiadatesData(HashMap<String, String> queryValues) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Utilities.CANDIDATES_CANDIDATEID, queryValues.get(Utilities.CANDIDATES_CANDIDATEID));
        values.put(Utilities.CANDIDATES_CONSTANCYID, queryValues.get(Utilities.CANDIDATES_CONSTANCYID));
        values.put(Utilities.CANDIDATES_TYPE, queryValues.get(Utilities.CANDIDATES_TYPE));
        values.put(Utilities.CANDIDATES_MEMBERNAME, queryValues.get(Utilities.CANDIDATES_MEMBERNAME));
        values.put(Utilities.CANDIDATES_CONSTANCYNAME, queryValues.get(Utilities.CANDIDATES_CONSTANCYNAME));
        values.put(Utilities.CANDIDATES_WINNINGSTATUS, queryValues.get(Utilities.CANDIDATES_WINNINGSTATUS));
        values.put(Utilities.CANDIDATES_RESULTS, queryValues.get(Utilities.CANDIDATES_RESULTS));
        values.put(Utilities.CANDIDATES_POLLEDVOTES, queryValues.get(Utilities.CANDIDATES_POLLEDVOTES));
        values.put(Utilities.CANDIDATES_GETTINGVOTES, queryValues.get(Utilities.CANDIDATES_GETTINGVOTES));
        values.put(Utilities.CANDIDATES_PARTYID, queryValues.get(Utilities.CANDIDATES_PARTYID));
        database.insert(Utilities.TABLE_CANDIDATES, null, values);
        database.close();
    }

    public ArrayList<CandidatesListBean> getCandidatesList(String canType, String partyId) {
        ArrayList<CandidatesListBean> candidatesList = new ArrayList<CandidatesListBean>();
        SQLiteDatabase database = this.getWritableDatabase();
        // Both values are bound through ? placeholders rather than concatenated into the SQL. An =
        // comparison never matches a NULL column, so candidates stored without a type or party ID
        // are never returned.
        String selectQuery = "SELECT * from " + Utilities.TABLE_CANDIDATES + " where " + Utilities.CANDIDATES_TYPE + " = ? AND " + Utilities.CANDIDATES_PARTYID + " = ?";
        // String.valueOf on a null String returns the text "null". For example, a null canType
        // matches only rows whose type column holds the four-letter string "null", not rows where
        // it is SQL NULL.
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(canType), String.valueOf(partyId)});
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            // This list form uses only the first five columns: candidate ID, constituency ID,
            // type, member name and constituency name.
            CandidatesListBean candNames = new CandidatesListBean(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
            candidatesList.add(candNames);
            cursor.moveToNext();
        }
        cursor.close();
        return candidatesList;
    }

    public ArrayList<CandidatesListBean> getResultsCandidateList(String canType, String partyId) {
        ArrayList<CandidatesListBean> resultCandidateList = new ArrayList<CandidatesListBean>();
        SQLiteDatabase database = this.getWritableDatabase();
        // The filter is the same as in getCandidatesList. Only the number of columns copied into
        // each bean differs.
        String selectQuery = "SELECT * from " + Utilities.TABLE_CANDIDATES + " where " + Utilities.CANDIDATES_TYPE + " = ? AND " + Utilities.CANDIDATES_PARTYID + " = ?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(canType), String.valueOf(partyId)});
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            // This adds winning status, results, polled votes and getting votes (indexes 5 to 8),
            // using the nine-argument CandidatesListBean constructor.
            CandidatesListBean candNames = new CandidatesListBean(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8));
            resultCandidateList.add(candNames);
            cursor.moveToNext();
        }
        cursor.close();
        return resultCandidateList;
    }

    //    news events
    public void insertEventsData(HashMap<String, String> queryValues) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Utilities.EVENTS_EVENTID, queryValues.get(Utilities.EVENTS_EVENTID));
        values.put(Utilities.EVENTS_PARTYID, queryValues.get(Utilities.EVENTS_PARTYID));
        values.put(Utilities.EVENTS_EVENTTITLE, queryValues.get(Utilities.EVENTS_EVENTTITLE));
        values.put(Utilities.EVENTS_EVENTDESCRIPTION, queryValues.get(Utilities.EVENTS_EVENTDESCRIPTION));
        values.put(Utilities.EVENTS_EVENTDATAE, queryValues.get(Utilities.EVENTS_EVENTDATAE));
        // If this event ID is already stored, insert returns -1 and the existing row is kept
        // unchanged.
        database.insert(Utilities.TABLE_EVENTS, null, values);
        database.close();
    }

    //     videos medial url
    public void insertMediaData(HashMap<String, String> queryValues) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // A repeated media ID is skipped in the same way because of the unique constraint on that
        // column.
        values.put(Utilities.MEDIA_MEDIURLID, queryValues.get(Utilities.MEDIA_MEDIURLID));
        values.put(Utilities.MEDIA_TITLE, queryValues.get(Utilities.MEDIA_TITLE));
        values.put(Utilities.MEDIA_URL, queryValues.get(Utilities.MEDIA_URL));
        values.put(Utilities.THUMBINAL_IMAGEURL, queryValues.get(Utilities.THUMBINAL_IMAGEURL));
        database.insert(Utilities.TABLE_MEDIA, null, values);
        database.close();
    }

    //    partyImages
    public void insertPartyImages(HashMap<String, String> queryValues) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Utilities.PARTYIMAGES_MEDIAURL, queryValues.get(Utilities.PARTYIMAGES_MEDIAURL));
        // Each call appends a row, so re-syncing party images without emptying the table
        // accumulates duplicates. None of the clear methods shown covers this table.
        database.insert(Utilities.TABLE_PARTYIMAGES, null, values);
        database.close();
    }

    //    get events table values
    public ArrayList<EventsBean> getEventData() {
        ArrayList<EventsBean> eventsData = new ArrayList<EventsBean>();
        SQLiteDatabase database = this.getWritableDatabase();
        String selectQuery = "SELECT * from " + Utilities.TABLE_EVENTS;
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            // The bean gets event ID, party ID, title, description and date in the column order
            // set in createMyTables.
            EventsBean eventData = new EventsBean(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
            eventsData.add(eventData);
            cursor.moveToNext();
        }
        cursor.close();
        return eventsData;
    }


    //get partyImages
    public ArrayList<ImageUrlListBean> getPartImages() {
        ArrayList<ImageUrlListBean> partyImageList = new ArrayList<ImageUrlListBean>();
        SQLiteDatabase database = this.getWritableDatabase();
        String selectQuery = "SELECT * from " + Utilities.TABLE_PARTYIMAGES;
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            // Each row holds only the URL at index 0, which becomes one ImageUrlListBean.
            ImageUrlListBean imagesUrl = new ImageUrlListBean(cursor.getString(0));
            partyImageList.add(imagesUrl);
            cursor.moveToNext();
        }
        cursor.close();
        return partyImageList;
    }

    //    get party videos,thumbinal url
    public ArrayList<VideosListBean> getPartyVideosList() {
        ArrayList<VideosListBean> videoList = new ArrayList<VideosListBean>();
        SQLiteDatabase database = this.getWritableDatabase();
        String selectQuery = "SELECT * from " + Utilities.TABLE_MEDIA;
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            // Index 0, the media ID, is not passed on. Each bean gets title, video URL and
            // thumbnail URL, in that order.
            VideosListBean videoUrlAndThumbinal = new VideosListBean(cursor.getString(1), cursor.getString(2), cursor.getString(3));
            videoList.add(videoUrlAndThumbinal);
            cursor.moveToNext();
        }
        cursor.close();
        return videoList;
    }
}
