package com.quanoto.datedrawlottery;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Singleton helper that owns two tables: saved tickets and lottery records. Ticket numbers, date
 * and power ball are stored as text and parsed back, so the write format in addTicket and the read
 * format in populateTicketData must change together.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Ticket table name
    private static final String TABLE_TICKET = "lotteryticket";

    // Ticket Table Columns names
    private static final String KEY_TICKET_ID = "id";
    private static final String KEY_TICKET_LOTTERY_NAME = "name";
    private static final String KEY_TICKET_DATE = "date";
    private static final String KEY_TICKET_MAIN_NUMBERS = "mainnumbers";
    private static final String KEY_TICKET_POWERBALL = "powerball";

    /**
     * Order must match the positions 0-4 that populateTicketData reads.
     */
    private static final String[] TICKET_COLUMNS = {KEY_TICKET_ID,KEY_TICKET_LOTTERY_NAME, KEY_TICKET_DATE, KEY_TICKET_MAIN_NUMBERS, KEY_TICKET_POWERBALL};

    // Lottery record table name
    private static final String TABLE_LOTTERY_RECORD2 = "lotteryrecord2";

    // Lottery record Table Columns names
    private static final String KEY_LOTTERY_RECORD2_ID = "id";
    private static final String KEY_LOTTERY_RECORD2_NAME = "name";
    private static final String KEY_LOTTERY_RECORD2_MAIN_MIN = "mainmin";
    private static final String KEY_LOTTERY_RECORD2_MAIN_MAX = "mainmax";
    private static final String KEY_LOTTERY_RECORD2_MAIN_MULTIPLE_INSTANCE = "multipleinstance";
    private static final String KEY_LOTTERY_RECORD2_MAIN_NUM_OF_NUMBERS = "mainnumofnumbers";
    private static final String KEY_LOTTERY_RECORD2_POWER_MAX = "powermax";

    private static final String[] LOTTERY_RECORD2_COLUMNS = {KEY_LOTTERY_RECORD2_ID,KEY_LOTTERY_RECORD2_NAME, KEY_LOTTERY_RECORD2_MAIN_MIN, KEY_LOTTERY_RECORD2_MAIN_MAX,
                                                             KEY_LOTTERY_RECORD2_MAIN_MULTIPLE_INSTANCE, KEY_LOTTERY_RECORD2_MAIN_NUM_OF_NUMBERS, KEY_LOTTERY_RECORD2_POWER_MAX};

    /**
     * Positions into LOTTERY_RECORD2_COLUMNS and into the create-table column order, since SELECT
     * * rows are read with them too; keep all three in step.
     */
    private static final int KEY_LOTTERY_RECORD2_ID_INDEX = 0;
    private static final int KEY_LOTTERY_RECORD2_NAME_INDEX = 1;
    private static final int KEY_LOTTERY_RECORD2_MAIN_MIN_INDEX = 2;
    private static final int KEY_LOTTERY_RECORD2_MAIN_MAX_INDEX = 3;
    private static final int KEY_LOTTERY_RECORD2_MAIN_MULTIPLE_INSTANCE_INDEX = 4;
    private static final int KEY_LOTTERY_RECORD2_MAIN_NUMBER_OF_NUMBERS_INDEX = 5;
    private static final int KEY_LOTTERY_RECORD2_POWER_MAX_INDEX = 6;

    private static MySQLiteHelper mInstance = null;

    /**
     * Only the first call builds the helper, so its context and databaseName are the ones used;
     * later calls return the same instance whatever name they pass. The application context is
     * kept so the singleton does not hold an activity.
     */
    public static MySQLiteHelper getInstance(Context ctx, String databaseName) {
        if (mInstance == null) {
            mInstance = new MySQLiteHelper(ctx.getApplicationContext(), databaseName);
        }
        return mInstance;
    }
    private MySQLiteHelper(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
    }

    /**
     * CRUD operations (create "add", read "get", update, delete) table
     */

    public long addTicket(TicketRecord ticket) {
        // Returns the new row id, or -1 if the insert fails, as SQLiteDatabase.insert does.
        Log.d("addTicket", ticket.getDate().toString() + ticket.toString());

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        values.put(KEY_TICKET_LOTTERY_NAME, ticket.getName()); // get lottery name
        // populateTicketData splits this text on "-" as month, day, year, so toString(false) must
        // keep that form.
        values.put(KEY_TICKET_DATE, ticket.getDate().toString(false)); // get date
        // Arrays.toString gives "[3, 17, 42]"; stripping the brackets stores "3, 17, 42", which
        // populateTicketData splits on ", ".
        String theNumbers = Arrays.toString(ticket.getMainNumbers()).replace("[", "");
        theNumbers = theNumbers.replace("]", "");
        values.put(KEY_TICKET_MAIN_NUMBERS, theNumbers);
        // Zero means the ticket has no power ball; the adapter leaves that ball without a number.
        values.put(KEY_TICKET_POWERBALL, Integer.toString(ticket.getPower()));

        // 3. insert
        long iPrimaryKey = db.insert(TABLE_TICKET, // table
                null, //nullColumnHack
                values); // key/value -> keys = column names/ values = column values

        // 4. close
        db.close();

        return iPrimaryKey;
    }

    /**
     * Reads by column position, so the cursor must list id, name, date, mainnumbers, powerball in
     * that order, as both TICKET_COLUMNS and the table definition do. The numbers text must hold
     * at least one number: an empty string splits into one empty element that Integer.parseInt
     * rejects.
     */
    private TicketRecord populateTicketData(Cursor cursor) {
        TicketRecord ticket = new TicketRecord();
        ticket.setId(Integer.parseInt(cursor.getString(0)));
        ticket.setName(cursor.getString(1));

        String[] strValues = cursor.getString(2).split("-");
        // The zeros are replaced at once by the three parsed parts.
        MyDate date = new MyDate(0,0,0);
        date.setMonth(Integer.parseInt(strValues[0]));
        date.setDay(Integer.parseInt(strValues[1]));
        date.setYear( Integer.parseInt(strValues[2]));
        ticket.setDate(date);

        strValues = cursor.getString(3).split(", ");
        // The array must exist before setMainNumber, which writes into it by index.
        ticket.setMainNumbers(new int[strValues.length]);
        for (int i = 0; i < ticket.getMainNumbers().length; i++)
            ticket.setMainNumber(Integer.parseInt(strValues[i]), i);
        ticket.setPower(Integer.parseInt(cursor.getString(4)));
        return ticket;
    }

    /**
     * Returns null when the query throws or no row has this id.
     */
    public TicketRecord getTicket( long id){
        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();

        // 2. build query
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_TICKET, // a. table
                    TICKET_COLUMNS, // b. column names
                    " id = ?", // c. selections
                    new String[] { String.valueOf(id) }, // d. selections args
                    null, // e. group by
                    null, // f. having
                    null, // g. order by
                    null); // h. limit
        }catch(Exception ex){
            Log.e("getTicket", "exception");
        }

        TicketRecord ticket = null;
        // 3. if we got results get the first one
        if (cursor != null) {
            if (!cursor.moveToFirst()){
                Log.e("getTicket", "cursor is empty");
            }else {
                ticket = populateTicketData(cursor);
            }
            cursor.close();
        }
        Log.d("getTicket(" + id + ")", String.valueOf(ticket));

        // 4. return ticket
        return ticket;
    }

    /**
     * Returns null if the query throws; otherwise a list, empty when the table has no rows.
     */
    public List<TicketRecord> getAllTicketData(){
        List<TicketRecord> ticketData = new LinkedList<>();

        // 1. build the query
        String query = "SELECT  * FROM " + TABLE_TICKET;

        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try{
            cursor = db.rawQuery(query, null);
        }catch (Exception ex){
            return null;
        }

        TicketRecord ticket = null;
        // 3. go over each row, build ticket and add it to list
        if (cursor.moveToFirst()) {
            do {
                ticket = populateTicketData(cursor);
                // Add ticket to list
                ticketData.add(ticket);
            } while (cursor.moveToNext());
        }
        cursor.close();

        if (ticketData != null)
            Log.d("getAllTicketData", ticketData.toString());

        return ticketData;
    }


    /**
     * Deletes by primary key; an id with no row deletes nothing. With AUTOINCREMENT, ids of
     * deleted rows are not handed out again.
     */
    public void deleteTicket(int ticketId){
        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. delete
        db.delete(TABLE_TICKET, //table name
                KEY_TICKET_ID+" = ?",  // selections
                new String[] { String.valueOf(ticketId) }); //selections args

        // 3. close
        db.close();

        Log.d("deleteTicket", String.valueOf(ticketId));
    }

    /**
     * Empties the ticket table but keeps its definition.
     */
    public void deleteRowsTicket(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TICKET, null, null);
        db.close();
    }

    /**
     * Returns the new row id, or -1 if the insert fails.
     */
    public long addLotteryRecord2Data(LotteryRecord2 lotteryRecord) {
        Log.d("addLotteryRecord2Data", lotteryRecord.getLotteryName() + " " + Integer.toString(lotteryRecord.getMainMax()) + " " + Integer.toString(lotteryRecord.getPowerMax()));

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        values.put(KEY_LOTTERY_RECORD2_NAME, lotteryRecord.getLotteryName()); // get lottery name
        values.put(KEY_LOTTERY_RECORD2_MAIN_MIN, lotteryRecord.getMainMin()); // get main minimum
        values.put(KEY_LOTTERY_RECORD2_MAIN_MAX, lotteryRecord.getMainMax()); // get main maximum
        // The boolean is stored as 1 or 0; populateLotteryRecord2Data reads any non-zero value
        // back as true.
        values.put(KEY_LOTTERY_RECORD2_MAIN_MULTIPLE_INSTANCE, lotteryRecord.isMainMultipleInstance());
        values.put(KEY_LOTTERY_RECORD2_MAIN_NUM_OF_NUMBERS, lotteryRecord.getMainNumOfNumbers());
        values.put(KEY_LOTTERY_RECORD2_POWER_MAX, lotteryRecord.getPowerMax());

        // 3. insert
        long iPrimaryKey = db.insert(TABLE_LOTTERY_RECORD2, // table
                null, //nullColumnHack
                values); // key/value -> keys = column names/ values = column values

        // 4. close
        db.close();

        return iPrimaryKey;
    }

    /**
     * Uses the *_INDEX positions, which hold both for LOTTERY_RECORD2_COLUMNS and for SELECT *.
     */
    private LotteryRecord2 populateLotteryRecord2Data(Cursor cursor) {
        LotteryRecord2 lotteryRecord2 = new LotteryRecord2();
        lotteryRecord2.setId(cursor.getInt(KEY_LOTTERY_RECORD2_ID_INDEX));
        lotteryRecord2.setLotteryName(cursor.getString(KEY_LOTTERY_RECORD2_NAME_INDEX));
        lotteryRecord2.setMainMin(cursor.getInt(KEY_LOTTERY_RECORD2_MAIN_MIN_INDEX));
        lotteryRecord2.setMainMax(cursor.getInt(KEY_LOTTERY_RECORD2_MAIN_MAX_INDEX));
        lotteryRecord2.setMainMultipleInstance(cursor.getInt(KEY_LOTTERY_RECORD2_MAIN_MULTIPLE_INSTANCE_INDEX) != 0);
        lotteryRecord2.setMainNumOfNumbers(cursor.getInt(KEY_LOTTERY_RECORD2_MAIN_NUMBER_OF_NUMBERS_INDEX));
        lotteryRecord2.setPowerMax(cursor.getInt(KEY_LOTTERY_RECORD2_POWER_MAX_INDEX));
        return lotteryRecord2;
    }
    /**
     * Returns null when the query throws or no row has this id.
     */
    public LotteryRecord2 getLotteryRecord2Data(long id){
        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();

        // 2. build query
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_LOTTERY_RECORD2, // a. table
                    LOTTERY_RECORD2_COLUMNS, // b. column names
                    " id = ?", // c. selections
                    new String[] { String.valueOf(id) }, // d. selections args
                    null, // e. group by
                    null, // f. having
                    null, // g. order by
                    null); // h. limit
        }catch(Exception ex){
            Log.e("getLotteryRecord2Data", "exception");
        }

        LotteryRecord2 lotteryRecord2 = null;
        // 3. if we got results get the first one
        if (cursor != null) {
            if (!cursor.moveToFirst()){
                Log.e("getLotteryRecord2Data", "cursor is empty");
            }else {
                lotteryRecord2 = populateLotteryRecord2Data(cursor);
            }
            cursor.close();
        }

        // 4. return lottery record
        return lotteryRecord2;
    }
    /**
     * Updates the row whose id matches the record's id. Returns the number of rows changed: 0 when
     * none matched or the update threw.
     */
    public int setLottery2RecordData(LotteryRecord2 lotteryRecord2) {
        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();

        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        values.put(KEY_LOTTERY_RECORD2_NAME, lotteryRecord2.getLotteryName()); // get lottery name
        values.put(KEY_LOTTERY_RECORD2_MAIN_MIN, lotteryRecord2.getMainMin()); // get main minimum
        values.put(KEY_LOTTERY_RECORD2_MAIN_MAX, lotteryRecord2.getMainMax()); // get main maximum
        values.put(KEY_LOTTERY_RECORD2_MAIN_MULTIPLE_INSTANCE, lotteryRecord2.isMainMultipleInstance());
        values.put(KEY_LOTTERY_RECORD2_MAIN_NUM_OF_NUMBERS, lotteryRecord2.getMainNumOfNumbers());
        values.put(KEY_LOTTERY_RECORD2_POWER_MAX, lotteryRecord2.getPowerMax());

        int rowsAffected = 0;
        try {
            // 3. updating row
            rowsAffected = db.update(TABLE_LOTTERY_RECORD2, //table
                    values, // column/value
                    KEY_LOTTERY_RECORD2_ID + " = ?", // selections
                    new String[]{String.valueOf(lotteryRecord2.getId())}); //selection args
        }catch(Exception ex){
            Log.d("setLottery2RecordData", ex.getLocalizedMessage());
        }

        return rowsAffected;
    }

    /**
     * Unlike getAllTicketData, returns null both when the query throws and when the table is
     * empty, so callers must check for null rather than for an empty list.
     */
    public List<LotteryRecord2> getAllLotteryRecord2Data(){
        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. build select query
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT  * FROM " + TABLE_LOTTERY_RECORD2, null);
        }catch (Exception ex){
            Log.d("getAllLotteryR...2Data", ex.getLocalizedMessage());
            return null;
        }

        List<LotteryRecord2> recordList = null;
        LotteryRecord2 record = null;

        // 3. go over each row, build record and add it to list
        if (cursor.moveToFirst()) {
            // Created only once a first row exists, which is why an empty table yields null.
            recordList = new LinkedList<>();
            do {
                record = populateLotteryRecord2Data(cursor);
                recordList.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();

        if (recordList != null)
            Log.d("getAll...Record2Data()", recordList.toString());

        return recordList;
    }

    // Deleting single lottery record
    public void deleteLotteryRecord2Data(int id) {
        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. delete
        db.delete(TABLE_LOTTERY_RECORD2, //table name
                KEY_LOTTERY_RECORD2_ID + " = ?",  // selections
                new String[]{String.valueOf(id)}); //selections args

        // 3. close
        db.close();

        Log.d("delete...Record2Data", String.valueOf(id));
    }

    public void deleteRowsLotteryRecord2(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LOTTERY_RECORD2, null, null);
        db.close();
    }

    /**
     * After this, every lottery record call fails until pCreateLottery2Table recreates the table.
     */
    public void deleteTableLotteryRecord2(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOTTERY_RECORD2);
    }

    /**
     * The create statement has no IF NOT EXISTS; if the table already exists the error is only
     * logged.
     */
    public void pCreateTicketTable(){
        createTicketTable(this.getWritableDatabase());
    }

    private void createTicketTable(SQLiteDatabase db){
        // build sql create statement
        String sqlQuery = "CREATE TABLE " +
                TABLE_TICKET + " ( " +
                KEY_TICKET_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_TICKET_LOTTERY_NAME + " TEXT, "+
                KEY_TICKET_DATE + " TEXT, " +
                KEY_TICKET_MAIN_NUMBERS+ " TEXT, " +
                KEY_TICKET_POWERBALL + " TEXT )";
        // create ticket table
        try {
            db.execSQL(sqlQuery);
        }catch (Exception ex){
            Log.e("onCreate", "exception");
        }
    }

    /**
     * As with pCreateTicketTable, an existing table only produces a logged error.
     */
    public void pCreateLottery2Table(){
        createLottery2Table(this.getWritableDatabase());
    }

    private void createLottery2Table(SQLiteDatabase db) {
        // build sql create statement
        String sqlQuery = "CREATE TABLE " +
                TABLE_LOTTERY_RECORD2 + " ( " +
                KEY_LOTTERY_RECORD2_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_LOTTERY_RECORD2_NAME + " TEXT, " +
                KEY_LOTTERY_RECORD2_MAIN_MIN + " INTEGER, " +
                KEY_LOTTERY_RECORD2_MAIN_MAX + " INTEGER, " +
                KEY_LOTTERY_RECORD2_MAIN_MULTIPLE_INSTANCE + " INTEGER, " +
                KEY_LOTTERY_RECORD2_MAIN_NUM_OF_NUMBERS + " INTEGER, " +
                KEY_LOTTERY_RECORD2_POWER_MAX + " INTEGER )";

        // create lottery record table
        try {
            db.execSQL(sqlQuery);
        }catch (Exception ex){
            Log.e("onCreate", "exception");
        }
    }

    /**
     * Runs once, when the database file is first created; every other method assumes both tables
     * exist.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createLottery2Table(db);
        createTicketTable(db);
    }

    /**
     * Raising DATABASE_VERSION drops both tables and recreates them empty, discarding every saved
     * ticket and lottery record.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older ticket table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TICKET);
        // Drop older lottery record table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOTTERY_RECORD2);

        this.onCreate(db);
    }
}
