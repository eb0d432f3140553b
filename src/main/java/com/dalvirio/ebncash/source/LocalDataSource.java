/*
 * Serves data stored on the device: the user profile through UserHelper, and slider items, product
 * types and product choices from DBFlow tables. Each slider or product read runs its query on
 * threadExecutor, then posts to mainUiThread a Runnable that wraps the list in its model. That
 * Runnable calls onFailure("Internet offline") when the list is empty and onSuccess otherwise. The
 * save methods fill these tables: saveSliderToDB replaces all slider rows, while the product
 * savers stamp each item with the jenis or code that the reads later filter on. Methods with empty
 * bodies call no callback at all.
 */
package com.dalvirio.ebncash.source;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.dalvirio.ebncash.db.user.SessionManager;
import com.dalvirio.ebncash.db.user.helper.UserHelper;
import com.dalvirio.ebncash.model.DataGame;
import com.dalvirio.ebncash.model.DataInternet;
import com.dalvirio.ebncash.model.DataPulsa;
import com.dalvirio.ebncash.model.ProdukJenis;
import com.dalvirio.ebncash.model.ProdukJenis_Table;
import com.dalvirio.ebncash.model.ProdukPilihan;
import com.dalvirio.ebncash.model.ProdukPilihan_Table;
import com.dalvirio.ebncash.model.Slider;
import com.dalvirio.ebncash.model.SliderData;
import com.dalvirio.ebncash.model.User;
import com.dalvirio.ebncash.source.threading.MainUiThread;
import com.dalvirio.ebncash.source.threading.ThreadExecutor;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.List;
import java.util.Map;

public class LocalDataSource extends DataSource {

    private static LocalDataSource localDataSource;
    /**
     * Used only by the save methods, to open asynchronous transactions; the reads go through
     * SQLite.select() directly.
     */
    private DatabaseDefinition databaseDefinition;

    private LocalDataSource(MainUiThread mainUiThread, ThreadExecutor threadExecutor, DatabaseDefinition databaseDefinition) {
        super(mainUiThread, threadExecutor);
        this.databaseDefinition = databaseDefinition;
    }

    /**
     * synchronized, so two threads calling at the same time still create only one instance. Later
     * calls return that instance and ignore their arguments, so the first caller's executor, UI
     * poster and database stay in use.
     */
    public static synchronized LocalDataSource getInstance(MainUiThread mainUiThread,
                                                           ThreadExecutor threadExecutor,
                                                           DatabaseDefinition databaseDefinition) {
        if (localDataSource == null) {
            localDataSource = new LocalDataSource(mainUiThread, threadExecutor, databaseDefinition);
        }
        return localDataSource;
    }

    /**
     * Unlike the other reads, this runs synchronously on the caller's thread. It opens the helper,
     * reads the user, closes the helper, and stores the user in SessionManager before the callback
     * fires. Whatever getUser returns is passed on without an empty check, so onFailure is never
     * called here.
     */
    @Override
    public void getProfile(Context context, String userId, String tag, ProfileCallback callback) {
        UserHelper userHelper = new UserHelper(context);
        userHelper.open();
        User user = userHelper.getUser();
        userHelper.close();
        SessionManager.getInstance().setUser(user);
        callback.onSuccess(user);
    }

    @Override
    public void updateProfile(Context context, Uri fileUri, Map<String, String> params, String tag, ResponseCallback callback) {

    }

    @Override
    public void getSaldo(Context context, String userId, String tag, SaldoCallback callback) {

    }

    @Override
    public void getProdukJenis(Context context, Map<String, String> params, String tag, ProdukCallback callback) {

    }

    @Override
    public void getDataTagihan(Context context, String userId, String tag, DataTagihanCallback dataTagihanCallback) {

    }

    @Override
    public void bayarTagihan(Context context, Map<String, String> params, String tag, ResponseCallback callback) {

    }

    @Override
    public void getSlider(Context context, String tag, SliderCallback sliderCallback) {
        // The query runs off the caller's thread. The result list is final so the posted Runnable
        // can capture it.
        threadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<SliderData> sliderDataList = SQLite.select()
                        .from(SliderData.class)
                        .queryList();
                // Posting moves the callback onto the UI thread, so listeners can touch views
                // directly.
                mainUiThread.post(new Runnable() {
                    @Override
                    public void run() {
                        Slider slider = new Slider();
                        slider.setSlider(sliderDataList);
                        // An empty table and a filled one take different paths. With zero rows,
                        // for example before any saveSliderToDB, the caller gets
                        // onFailure("Internet offline"). With three rows, it gets onSuccess with a
                        // Slider holding those three.
                        if (sliderDataList.isEmpty()) {
                            sliderCallback.onFailure("Internet offline");
                        } else sliderCallback.onSuccess(slider);
                    }
                });

            }
        });
    }

    @Override
    public void getDataInternet(Context context, String userId, String tag, DataInternetCallback callback) {
        threadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Matches only rows saved through saveDataJenisToDB with jenis "internet". Rows
                // stored under "pulsa" or "game" share the table but are not returned here.
                final List<ProdukJenis> produkJenisList = SQLite.select()
                        .from(ProdukJenis.class)
                        .where(ProdukJenis_Table.jenis.eq("internet"))
                        .queryList();
                mainUiThread.post(new Runnable() {
                    @Override
                    public void run() {
                        DataInternet internet = new DataInternet();
                        internet.setProduk_paket_net(produkJenisList);
                        // null goes in the code slot because this is the list-level call, which
                        // tells a shared DataInternetCallback apart from a choices result.
                        if (produkJenisList.isEmpty()) {
                            callback.onFailure("Internet offline");
                        } else callback.onSuccess(internet, null);
                    }
                });
            }
        });
    }

    @Override
    public void getDataPilihanInternet(Context context, final String code, String userId, String tag, DataInternetCallback callback) {
        threadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Filters on codeJenis alone, the value saveDataPilihanToDB stamps on each item.
                // The pulsa and game choice reads run this same query, so the same code returns
                // the same rows whichever of the three is called.
                final List<ProdukPilihan> produkPilihanList = SQLite.select()
                        .from(ProdukPilihan.class)
                        .where(ProdukPilihan_Table.codeJenis.eq(code))
                        .queryList();
                mainUiThread.post(new Runnable() {
                    @Override
                    public void run() {
                        DataInternet internet = new DataInternet();
                        internet.setProduk_pilihan(produkPilihanList);
                        if (produkPilihanList.isEmpty()) {
                            callback.onFailure("Internet offline");
                        } else callback.onSuccess(internet, code);
                    }
                });
            }
        });
    }

    @Override
    public void beliInternet(Context context, Map<String, String> params, String tag, ResponseCallback callback) {

    }

    @Override
    public void getDataPln(Context context, String userId, String tag, DataPlnCallback callback) {

    }

    @Override
    public void beliPln(Context context, Map<String, String> params, String tag, ResponseCallback callback) {

    }

    @Override
    public void getDataPulsa(Context context, String userId, String tag, DataPulsaCallback callback) {
        threadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Same flow as getDataInternet, but it filters on jenis "pulsa" and fills the
                // pulsa list of a DataPulsa.
                final List<ProdukJenis> produkJenisList = SQLite.select()
                        .from(ProdukJenis.class)
                        .where(ProdukJenis_Table.jenis.eq("pulsa"))
                        .queryList();
                mainUiThread.post(new Runnable() {
                    @Override
                    public void run() {
                        DataPulsa pulsa = new DataPulsa();
                        pulsa.setProduk_pulsa(produkJenisList);
                        if (produkJenisList.isEmpty()) {
                            callback.onFailure("Internet offline");
                        } else callback.onSuccess(pulsa, null);
                    }
                });
            }
        });
    }

    @Override
    public void getDataPilihanPulsa(Context context, final String code, String userId, String tag, DataPulsaCallback callback) {
        threadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Queries the shared ProdukPilihan table by codeJenis, as getDataPilihanInternet
                // does; only the wrapper model differs.
                final List<ProdukPilihan> produkPilihanList = SQLite.select()
                        .from(ProdukPilihan.class)
                        .where(ProdukPilihan_Table.codeJenis.eq(code))
                        .queryList();
                mainUiThread.post(new Runnable() {
                    @Override
                    public void run() {
                        DataPulsa pulsa = new DataPulsa();
                        pulsa.setProduk_pilihan(produkPilihanList);
                        if (produkPilihanList.isEmpty()) {
                            callback.onFailure("Internet offline");
                        } else callback.onSuccess(pulsa, code);
                    }
                });
            }
        });
    }

    @Override
    public void beliPulsa(Context context, Map<String, String> params, String tag, ResponseCallback callback) {

    }

    @Override
    public void getDataGame(Context context, String userId, String tag, DataGameCallback callback) {
        threadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Same flow as getDataInternet, filtered on jenis "game" and wrapped in a
                // DataGame.
                final List<ProdukJenis> produkJenisList = SQLite.select()
                        .from(ProdukJenis.class)
                        .where(ProdukJenis_Table.jenis.eq("game"))
                        .queryList();
                mainUiThread.post(new Runnable() {
                    @Override
                    public void run() {
                        DataGame data = new DataGame();
                        data.setProduk_game(produkJenisList);
                        if (produkJenisList.isEmpty()) {
                            callback.onFailure("Internet offline");
                        } else callback.onSuccess(data, null);
                    }
                });
            }
        });
    }

    @Override
    public void getDataPilihanGame(Context context, final String code, String userId, String tag, DataGameCallback callback) {
        threadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Same codeJenis lookup as the other choice reads, wrapped in a DataGame and
                // returned with code.
                final List<ProdukPilihan> produkPilihanList = SQLite.select()
                        .from(ProdukPilihan.class)
                        .where(ProdukPilihan_Table.codeJenis.eq(code))
                        .queryList();
                mainUiThread.post(new Runnable() {
                    @Override
                    public void run() {
                        DataGame data = new DataGame();
                        data.setProduk_pilihan(produkPilihanList);
                        if (produkPilihanList.isEmpty()) {
                            callback.onFailure("Internet offline");
                        } else callback.onSuccess(data, code);
                    }
                });
            }
        });
    }

    @Override
    public void beliGame(Context context, Map<String, String> params, String tag, ResponseCallback callback) {

    }

    @Override
    public void cancelRequest(String tag) {

    }

    /**
     * The transaction runs asynchronously, so this returns before any row is written. A getSlider
     * issued right after may still read the previous rows.
     */
    public void saveSliderToDB(final List<SliderData> sliderDataList) {
        databaseDefinition.beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                // Rows of an earlier list are cleared first, so only the new list is read back.
                Delete.table(SliderData.class);
                // For a list of three items, they are saved with ids 0, 1 and 2, replacing
                // whatever the cleared table held.
                for (int i = 0; i < sliderDataList.size(); i++) {
                    SliderData data = sliderDataList.get(i);
                    // The list index becomes the id.
                    data.setId(i);
                    data.save();
                }
            }
        }).build().execute();
    }

    /**
     * Runs synchronously. user.getId() selects the row to update. SessionManager receives the user
     * only when updateProfile returns something other than -1, so a failed write leaves the
     * session's previous user in place. The helper is closed in both cases.
     */
    public void saveProfileToDB(Context context, User user) {
        UserHelper userHelper = new UserHelper(context);
        userHelper.open();
        long result = userHelper.updateProfile(user.getId(), user);
        if (result != -1) {
            Log.i("Database", "user saved");
            SessionManager.getInstance().setUser(user);
        }
        userHelper.close();
    }

    /**
     * Nothing is cleared first. DBFlow's save() updates a row whose key already exists and inserts
     * otherwise, so earlier rows that are absent from this list stay. Calling it with "pulsa" and
     * a list of five produces rows that getDataPulsa can return.
     */
    public void saveDataJenisToDB(final String jenis, final List<ProdukJenis> produkJenisList) {
        databaseDefinition.beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                for (int i = 0; i < produkJenisList.size(); i++) {
                    ProdukJenis produkJenis = produkJenisList.get(i);
                    // Setting jenis on every item is what lets getDataInternet, getDataPulsa and
                    // getDataGame filter one shared table. An item saved without it would match
                    // none of them.
                    produkJenis.setJenis(jenis);
                    produkJenis.save();
                }
            }
        }).build().execute();
    }

    /**
     * Works like saveDataJenisToDB for choices: it runs asynchronously, does not clear old rows,
     * and stamps each item with code. Those rows are what the getDataPilihan reads return for that
     * code.
     */
    public void saveDataPilihanToDB(final List<ProdukPilihan> pilihanList, final String code) {
        databaseDefinition.beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                for (int i = 0; i < pilihanList.size(); i++) {
                    ProdukPilihan pilihan = pilihanList.get(i);
                    pilihan.setCodeJenis(code);
                    pilihan.save();
                }
            }
        }).build().execute();
    }

}
