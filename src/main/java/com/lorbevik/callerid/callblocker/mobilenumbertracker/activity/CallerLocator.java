/*
 * Lets the user pick a dialing code from a searchable spinner and type a number, then look up
 * where it belongs. A search joins the code and the number, shows the matching city or country and
 * the libphonenumber type, and moves a single map marker to that place. The spinner list comes
 * from a background load of city codes followed by country codes. The search reads models at the
 * spinner's position, so both must keep the same order. The joined number shown in phoneNumber is
 * the state that the call, SMS, add-contact and block tabs act on, and the block tab's label
 * decides whether a tap stores or deletes that number in the Realm block list.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.activity;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.CountryDetails;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.R;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.model.BlockModelRealm;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.model.StdModel;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.util.BlockModelRealmFunctions;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.util.Constants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;

public class CallerLocator extends AppCompatActivity {
    /**
     * Every view field below is filled by ButterKnife.bind in onCreate, so none of them may be
     * read before that call.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.code)
    SearchableSpinner code;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.cross)
    ImageView cross;
    @BindView(R.id.pointer)
    ImageView pointer;
    @BindView(R.id.phone)
    ImageView phone;
    @BindView(R.id.callTabImg)
    ImageView callTabImg;
    @BindView(R.id.callTab)
    LinearLayout callTab;
    @BindView(R.id.smsTab)
    LinearLayout smsTab;
    @BindView(R.id.addTabImg)
    ImageView addTabImg;
    @BindView(R.id.addTab)
    LinearLayout addTab;
    @BindView(R.id.blockTab)
    LinearLayout blockTab;
    @BindView(R.id.phoneNumber)
    TextView phoneNumber;
    @BindView(R.id.country)
    TextView country;
    @BindView(R.id.blockImg)
    ImageView blockImg;
    @BindView(R.id.blockTxt)
    TextView blockTxt;
    @BindView(R.id.banner)
    RelativeLayout banner;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.operator)
    TextView operator;

    /**
     * Dialing-code rows in spinner order: rows from the asset file first, then one row per
     * country. The search uses the spinner position as an index into this list, so the list must
     * not be reordered or changed after the adapter is set.
     */
    ArrayList<StdModel> models = new ArrayList<>();
    /**
     * Null until getMapAsync delivers the map, so every use must check it first.
     */
    GoogleMap googleMap;
    SupportMapFragment mapFragment;
    /**
     * Created on the first search that resolves a location, then reused and only moved.
     */
    Marker marker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, because the binding looks up every field by id in it
        // and fails on a missing view.
        setContentView(R.layout.activity_caller_locator);
        ButterKnife.bind(this);

        // setStatusBarColor exists only from API 21, and it takes effect only with system bar
        // backgrounds drawn and translucency cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.blue));
        }

        DrawableCompat.setTint(back.getDrawable(), ContextCompat.getColor(this, R.color.white));
        DrawableCompat.setTint(cross.getDrawable(), ContextCompat.getColor(this, R.color.white));
        DrawableCompat.setTint(phone.getDrawable(), ContextCompat.getColor(this, R.color.green));
        DrawableCompat.setTint(pointer.getDrawable(), ContextCompat.getColor(this, R.color.green));
        DrawableCompat.setTint(callTabImg.getDrawable(), ContextCompat.getColor(this, R.color.blue));
        DrawableCompat.setTint(addTabImg.getDrawable(), ContextCompat.getColor(this, R.color.orange));
        DrawableCompat.setTint(search.getDrawable(), ContextCompat.getColor(this, R.color.white));

        // The cast assumes that R.id.map in the layout is a SupportMapFragment. getMapAsync hands
        // over the map later on the UI thread.
        mapFragment= (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(new OnMapReadyCallback() {@Override
        public void onMapReady(GoogleMap googleMap) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            googleMap.getUiSettings().setZoomControlsEnabled(true);
            // This is the only place the field is set, so the search can run before it is.
            CallerLocator.this.googleMap=googleMap;
            }
        });

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the input box. The shown result, phoneNumber and the block button
                // stay as they were.
                number.setText("");
            }
        });

        // CALL_PHONE and WRITE_CONTACTS are requested one at a time with the same request code
        // 351. After a grant, the result handler asks for the next permission that is still
        // missing.
        if (ContextCompat.checkSelfPermission(CallerLocator.this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CallerLocator.this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    351);
        }
        else if (ContextCompat.checkSelfPermission(CallerLocator.this,
                Manifest.permission.WRITE_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CallerLocator.this,
                    new String[]{Manifest.permission.WRITE_CONTACTS},
                    351);
        }

        // The spinner adapter is set only when this background load finishes. Until then the
        // spinner has no items and a search does nothing.
        readExcelFile();
        // This runs while phoneNumber is still empty, so it compares the stored numbers against ""
        // and the button normally starts as BLOCK. Each search calls it again for the new number.
        checkIfBlocked();

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.clickEffect(v);
                // A search does nothing while the input is empty or before the spinner has an
                // adapter, because getSelectedItem is null then.
                if (number.getText().toString().isEmpty() || code.getSelectedItem() == null) {
                    return;
                }
                else {
                    // Dashes are dropped from the code and spaces from the input, and the two are
                    // joined with no separator. For example, code +1-23 and input 45 67 give
                    // +1234567.
                    String phNumber =code.getSelectedItem().toString().replace("-","") +
                            number.getText().toString().replace(" ","");
                    phoneNumber.setText(phNumber);
                    // Refreshes the block button for the new number first, so the BLOCK or UNBLOCK
                    // label always matches phoneNumber.
                    checkIfBlocked();
                    Log.e("tag","pos: "+code.getSelectedItemPosition());

                    // This index is valid because the adapter items were built from models in the
                    // same order.
                    StdModel model = models.get(code.getSelectedItemPosition());
                    // The country rows added in readExcelFile set no city, so a null city marks a
                    // country-level code.
                    if (model.getCity()==null) {
                        country.setText(model.getCountry());
                    }
                    else {
                        country.setText(model.getCity() + ", " + model.getCountry());
                    }
                    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                    try {
                        // The second argument is the default region, used only when the joined
                        // number has no leading +. Country rows from CountryDetails always carry
                        // one.
                        Phonenumber.PhoneNumber phNum = phoneUtil.parse(phNumber,"PK");
                        PhoneNumberUtil.PhoneNumberType type = phoneUtil.getNumberType(phNum);
                        // This shows the libphonenumber type name, such as MOBILE or FIXED_LINE,
                        // rather than a carrier name. On a parse failure it is cleared.
                        operator.setText(""+type);
                    } catch (NumberParseException e) {
                        operator.setText("");
                        e.printStackTrace();
                    }

                    // The lookup receives the displayed text, so for a city row it gets "city,
                    // country" and not the country name alone. A null result leaves the map
                    // unchanged.
                    LatLng latLng = Constants.getCountryLatLng(CallerLocator.this, country.getText().toString());
                    // googleMap is set only once getMapAsync calls back, so a search before the map
                    // is ready shows no marker.
                    if (latLng != null && googleMap != null) {
                        if (marker == null) {
                             // A single marker is created once and then moved on later searches.
                             marker = googleMap.addMarker(new MarkerOptions().position(latLng)
                                    .title(""));
                        }
                        else {
                            marker.setPosition(latLng);
                        }
                        // City rows zoom in closer (6) than country rows (4).
                        if (model.getCity()==null) {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 4));
                        }
                        else {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 6));
                        }
                    }
                }
            }
        });

        // A banner ad is requested each time this screen is created.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.e("tag", "onAdLoaded");
                // The interstitial is shown as soon as it loads, over this screen.
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.e("tag", "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Log.e("tag", "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.e("tag", "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                Log.e("tag", "onAdClosed");
            }
        });

    }

    /**
     * Compares every stored block record with phoneNumber by exact string equality, so the same
     * number written with other spacing or another prefix does not match. The first match sets the
     * green UNBLOCK state and returns. With no match the red BLOCK state is set. onViewClicked
     * reads this label back to choose between blocking and unblocking.
     */
    private void checkIfBlocked() {
        ArrayList<BlockModelRealm> realmArrayList = BlockModelRealmFunctions.getAllData();
        for (BlockModelRealm model : realmArrayList) {
            if (model.getNumber().equals(phoneNumber.getText().toString())) {
                DrawableCompat.setTint(blockImg.getDrawable(), ContextCompat.getColor(CallerLocator.this, R.color.green));
                blockTxt.setTextColor(getResources().getColor(R.color.green));
                blockTxt.setText("UNBLOCK");
                return;
            }
        }
        DrawableCompat.setTint(blockImg.getDrawable(), ContextCompat.getColor(CallerLocator.this, R.color.red));
        blockTxt.setTextColor(getResources().getColor(R.color.red));
        blockTxt.setText("BLOCK");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or cancelled request ends the chain. Each granted one re-checks both
        // permissions, whatever the request code, and asks for the first one not yet granted.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (ContextCompat.checkSelfPermission(CallerLocator.this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CallerLocator.this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    351);
        }
        else if (ContextCompat.checkSelfPermission(CallerLocator.this,
                Manifest.permission.WRITE_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CallerLocator.this,
                    new String[]{Manifest.permission.WRITE_CONTACTS},
                    351);
        }
    }

    /**
     * Runs Constants.clickEffect on the tapped view and then closes this screen.
     */
    public void back(View view) {
        Constants.clickEffect(view);
        finish();
    }

    /**
     * Each tab does nothing until a search has filled phoneNumber. Each one acts on that shown
     * number, not on the raw text in the input box.
     */
    @OnClick({R.id.callTab, R.id.smsTab, R.id.addTab, R.id.blockTab})
    public void onViewClicked(View view) {
        Constants.clickEffect(view);
        switch (view.getId()) {
            case R.id.callTab:
                if (!phoneNumber.getText().toString().isEmpty())
                    phoneCall(phoneNumber.getText().toString());
                break;
            case R.id.smsTab:
                if (!phoneNumber.getText().toString().isEmpty())
                    sendSms(phoneNumber.getText().toString());
                break;
            case R.id.addTab:
                if (!phoneNumber.getText().toString().isEmpty())
                    addContact(phoneNumber.getText().toString());
                break;
            case R.id.blockTab:
                if (!phoneNumber.getText().toString().isEmpty()) {
                    // The label is the block state on this screen: BLOCK stores the number, and
                    // any other text deletes it. checkIfBlocked, blockNumber and unblockNumber set
                    // the label.
                    if (blockTxt.getText().toString().equalsIgnoreCase("BLOCK"))
                        blockNumber(phoneNumber.getText().toString());
                    else
                        unblockNumber(phoneNumber.getText().toString());
                }
                break;
        }
    }

    /**
     * Adds a record without checking for an existing one. The label check in onViewClicked keeps a
     * shown number from being stored twice from this screen. The button then switches to the green
     * UNBLOCK state.
     */
    private void blockNumber(String number) {
        BlockModelRealm realmModel = new BlockModelRealm();
        realmModel.setNumber(number);
        BlockModelRealmFunctions.storeRecord(realmModel);
        DrawableCompat.setTint(blockImg.getDrawable(), ContextCompat.getColor(CallerLocator.this, R.color.green));
        blockTxt.setTextColor(getResources().getColor(R.color.green));
        blockTxt.setText("UNBLOCK");
    }

    /**
     * Deletes every record whose number equals the argument, so duplicates are removed together.
     * The button then shows BLOCK, even when no record matched.
     */
    private void unblockNumber(String number) {
        ArrayList<BlockModelRealm> realmArrayList = BlockModelRealmFunctions.getAllData();
        for (BlockModelRealm model : realmArrayList) {
            if (model.getNumber().equals(number))
                BlockModelRealmFunctions.deleteRecord(model);
        }
        DrawableCompat.setTint(blockImg.getDrawable(), ContextCompat.getColor(CallerLocator.this, R.color.red));
        blockTxt.setTextColor(getResources().getColor(R.color.red));
        blockTxt.setText("BLOCK");
    }

    /**
     * Opens the system insert-contact screen with the phone field already filled in. The user
     * saves or cancels there, and no result comes back to this activity.
     */
    private void addContact(String number) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);

        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);

        startActivity(intent);
    }

    /**
     * Looks the number up through the PhoneLookup filter URI and opens the first matching contact
     * for editing. personId stays 0 when no row matches, and that shows the toast instead of
     * starting an intent.
     */
    private void editContact(String number) {

        long personId = 0;
        Uri personUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, number);

        String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup._ID};

        Cursor cur =
                getContentResolver().query(
                        personUri,      // The content URI of the phone contacts
                        projection,                        // Columns to select
                        null,                          // WHERE clause
                        null,                          // selection arguments
                        null);

        try {
            if (cur.moveToFirst()) {
                String idStr = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup._ID));
                personId = Long.valueOf(idStr);
                Log.d("", "Contact ID: " + personId);
            }

        } finally {
            // The cursor is closed in finally, so it is released even if reading the id throws.
            cur.close();
        }

        if (personId > 0) {
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, personId));
            startActivity(intent);
        }
        else {
            Toast.makeText(getApplicationContext(), "contact not in list", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * ACTION_VIEW with an sms: URI opens a messaging app addressed to the number. Nothing is sent
     * from here.
     */
    private void sendSms(String number) {

        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setData(Uri.parse("sms:" + number));
        startActivity(sendIntent);
    }

    /**
     * ACTION_CALL dials at once, so it starts only when CALL_PHONE is granted. Without that
     * permission the tap does nothing.
     */
    public void phoneCall(String number) {
        Log.e("tag", "number: " + number);
        Intent phoneIntent = new Intent(Intent.ACTION_CALL);
        phoneIntent.setData(Uri.parse("tel:" + number));
        if (ActivityCompat.checkSelfPermission(CallerLocator.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(phoneIntent);
        }
    }

    /**
     * This reads the rows of assets/std_codes.xls, then appends the country-level codes from
     * CountryDetails, so city rows come first in the list.
     */
    private void readExcelFile() {
        // doInBackground runs on a worker thread and onPostExecute on the UI thread, so the
        // spinner is touched only after the file has been read.
        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... params) {
                // models is filled on the background thread and read on the UI thread only in
                // onPostExecute, after the file has been read.
                models.addAll(Constants.readStdCodes(CallerLocator.this));
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The two arrays are read in parallel by index, and the loop uses contCode's
                // length for both of them.
                String[] contCode = CountryDetails.getCode();
                String[] contName = CountryDetails.getCountry();
                for (int a = 0; a < contCode.length; a++) {
                    StdModel model = new StdModel();
                    // A + is put in front, so country codes show as +code in the spinner and parse
                    // as international numbers in the search.
                    model.setCode("+" + contCode[a]);
                    model.setCountry(contName[a]);
                    models.add(model);
                }

                Log.e("tagg", "size: " + models.size());
                // codes[i] is models.get(i).getCode(), so a spinner position equals the index of
                // its model for the search.
                String[] codes = new String[models.size()];
                int pos = 0;
                for (StdModel model : models) {
                    codes[pos] = model.getCode();
                    pos++;
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(CallerLocator.this, R.layout.custom_spinner, codes);
                code.setAdapter(adapter);
            }
        }.execute();
    }
}
