/*
 * Wraps the Play Billing client for one activity: it connects, loads the store catalogue for a
 * fixed map of product IDs, launches purchases, verifies, acknowledges or consumes them, and
 * reports each outcome to an optional listener as numeric error codes or grants. Control starts in
 * Connect; a successful setup triggers getSkusFromStore, whose two asynchronous detail queries
 * fill the shared skuList and skuDetailsList and then call queryPurchasesInCache for their product
 * type. Purchase results arrive either from that cache query or from onPurchasesUpdated, and both
 * routes go through verifyPurchase and then requestAcknowledgeOrConsume. Two token sets guarded by
 * one lock make sure a purchase token is granted at most once until clearProcessedTokens empties
 * them, and a failed connection is retried with a doubling delay.
 */
package com.talbeto.crimebot;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import org.jetbrains.annotations.Contract;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@SuppressWarnings("SpellCheckingInspection")
public class GPlayStore
        implements PurchasesUpdatedListener {

    /// Optimisticly start Billing Client with 1 secs as lowest interval,
    /// use back off to increase connection time but set a max limit of 15 mins
    /// Exponential retry backoff expressed in miliseconds
    private static final long RECONNECT_TIMER_START_MILLISECONDS = 1000L;
    private static final long RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 15L * 60L * 1000L;
    /**
     * Static, so every instance shares one handler on the main looper, and the delayed
     * reconnection attempts always run on the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /*@NonNull*/ private final BillingClient billingClient;
    /*@NonNull*/ private final HashMap<String,String> skuIDs;
    /*@NonNull*/ private final String LOG_TAG;
    /*@NonNull*/ private final Activity callerActivity;
    // Listener that's called when we finish querying and acknowledging inapp products
    @Nullable private final GPlaystoreListener grantingListener;
    /**
     * When null or empty, verifyPurchase skips the signature check and accepts any purchased item
     * that has a token.
     */
    @Nullable private final String base64EncodedPublicKey;
    /*@NonNull*/ private final List<StoreOnetimeItemStructure> skuList; //arraylist con object StoreItemStructure (skuIDs + dettagli Google)
    /*@NonNull*/ private final List<String> cacheINAPP_SkuList;
    /*@NonNull*/ private final List<String> cacheSUBS_SkuList;
    /**
     * Created anew on each Connect and reused by the backoff retries, so a retried connection
     * reports to the same setup and disconnect callbacks.
     */
    @Nullable private BillingClientStateListener clientStateListener = null; //listener per stato billingClient
    /**
     * Becomes true only in a successful setup callback. Every public operation checks it together
     * with the client's own state before it talks to the store.
     */
    private boolean GPlayIsConnected;
    /**
     * Holds the token most recently sent for consume or acknowledge, and is reset to empty as soon
     * as the store answers either request.
     */
    @NonNull private String tokenToBeAcknowledged = ""; //token purchase da confermare
    // How long before the next billing service connectivity reconnection should be initiated.
    private long reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS; //set tempo di riconnessione iniziale
    /**
     * A token sits here while its consume or acknowledge request is in flight. A second request
     * for the same token is dropped instead of being sent twice.
     */
    private final Set<String> tokensBeingProcessed = new HashSet<>(); // token attualmente in processing
    /**
     * A token moves here only after a successful consume or acknowledge. Its products are never
     * granted again unless clearProcessedTokens is called.
     */
    private final Set<String> tokensAlreadyProcessed = new HashSet<>(); // token già acknowledged/consumed
    /**
     * Guards both token sets, because the cache query and the purchase flow can deliver the same
     * token close together.
     */
    private final Object purchaseProcessingLock = new Object();

    // Contiene dettagli SKU sia INAPP che SUBS (a seconda di ProductType)
    @NonNull private final List<ProductDetails> skuDetailsList = new ArrayList<>();

    /**
     * Returns the live list that the query callbacks clear and refill, not a copy. Callers
     * therefore see its contents change after every catalogue reload.
     */
    public List<ProductDetails> getSkuDetailsList() {
        return skuDetailsList;
    }

    /**
     * Builds the client but does not connect it. Connect must be called before a catalogue or
     * purchase request can succeed, although those methods call Connect themselves when they find
     * no connection.
     */
    public GPlayStore(  Context context,
                        @NonNull Activity callerActivity,
                        @NonNull HashMap<String,String> skuInAppIDs,
                        @Nullable String base64EncodedPublicKey,
                        @NonNull String LOG_TAG,
                        @Nullable GPlaystoreListener grantingListener
                      ) {

        skuList = new ArrayList<>();
        cacheINAPP_SkuList = new ArrayList<>();
        cacheSUBS_SkuList = new ArrayList<>();

        this.callerActivity = callerActivity;
        this.skuIDs = skuInAppIDs;
        this.grantingListener = grantingListener;
        this.LOG_TAG = LOG_TAG;
        this.base64EncodedPublicKey = base64EncodedPublicKey;

        GPlayIsConnected = false;

        // Enabling pending purchases for one-time products and prepaid plans lets the client
        // report PENDING states, which both purchase paths skip until they turn into PURCHASED.
        PendingPurchasesParams pendingPurchasesParams =
                PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .enablePrepaidPlans()
                        .build();

        // Registering this object as the listener routes every billing-flow result into
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases(pendingPurchasesParams)
                .build();

    }


    public void Connect(String called_by) {

        // Returns early only when the flag is set and the client is connecting or connected.
        // Because the flag is set only in the setup callback, a call made while a first attempt is
        // still connecting goes on and starts another attempt with a new listener.
        if (GPlayIsConnected && ( (billingClient.getConnectionState() == BillingClient.ConnectionState.CONNECTING) ||
                                  (billingClient.getConnectionState() == BillingClient.ConnectionState.CONNECTED)) ) return;

        clientStateListener = new BillingClientStateListener() {
            // When connection to play store/billing engine service has finished.
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Resetting the delay means the next outage starts retrying again from one
                    // second instead of from the last backed-off value.
                    reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
                    GPlayIsConnected = true;
                    // The catalogue and the cached purchases are reloaded on every successful
                    // setup, including setups reached through a backoff retry.
                    getSkusFromStore();
                    if (grantingListener != null) grantingListener.okConnection();

                } else {
                    GPlayIsConnected = false;
                    // Schedules another startConnection with the current delay, then doubles the
                    // delay for the attempt after that.
                    retryBillingServiceConnectionWithExponentialBackoff();
                    Log.e(LOG_TAG, "GPBL: connessione fallita " + billingResult.getDebugMessage());
                    if (grantingListener != null) grantingListener.errorConnection();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                GPlayIsConnected = false;
                // A lost service connection goes through the same backoff path as a failed setup.
                // The catalogue reload waits until setup succeeds again.
                retryBillingServiceConnectionWithExponentialBackoff();

            }
        };

        billingClient.startConnection(clientStateListener);
    }

    /*
     * Chiude billing (NELLA CERTEZZA CHE NON ACCADRA' PIU' UN FLOW ED UN PURCHASE <<<<
     */
    public void Disconnect() {
        // endConnection is called only for a client that is connecting or connected. The flag is
        // cleared in every case.
        if (billingClient.getConnectionState() == BillingClient.ConnectionState.CONNECTING || billingClient.getConnectionState() == BillingClient.ConnectionState.CONNECTED)
            billingClient.endConnection();
        GPlayIsConnected = false;

        // Only the in-flight tokens are dropped, since their callbacks may never arrive. Already
        // processed tokens are kept, so a reconnection cannot grant them a second time.
        synchronized (purchaseProcessingLock) {
            tokensBeingProcessed.clear();
        }
    }

    /**
     * Emptying both sets lets a token be acknowledged or consumed and granted again if either
     * purchase path reports it once more.
     */
    public void clearProcessedTokens() {
        synchronized (purchaseProcessingLock) {
            tokensBeingProcessed.clear();
            tokensAlreadyProcessed.clear();
        }
    }

    private void getSkusFromStore() {

        // Without a live connection the method reports an error and calls Connect. A successful
        // setup then calls this method again, so the reload still takes place.
        if (!GPlayIsConnected || ((billingClient.getConnectionState() != BillingClient.ConnectionState.CONNECTED)) ){
            if (grantingListener != null) grantingListener.errorConnection();
            Connect("from playstore 1");
            return;
        }

        // All four lists are emptied before the rebuild, so repeated reconnections do not stack
        // duplicate entries.
        skuDetailsList.clear(); // svuota skuDetailsList da submit precedenti
        skuList.clear();
        cacheINAPP_SkuList.clear();
        cacheSUBS_SkuList.clear();

        List<QueryProductDetailsParams.Product> inAppProducts = new ArrayList<>();
        List<QueryProductDetailsParams.Product> subsProducts = new ArrayList<>();

        // Sorts each configured ID by the type string in the map. For example
        // {"coins":"consumable","vip":"subscription","noads":"x"} gives coins as a consumable
        // INAPP product, noads as a non-consumable INAPP product and vip as a SUBS product. An
        // entry whose type is null is skipped entirely.
        for (String key: skuIDs.keySet()) {
            String skuType = skuIDs.get(key);
            if (skuType != null) { //salva il suo tipo (consumabile o no)
                // The consumable flag is fixed here from the map. Each entry starts out
                // unavailable until its store details arrive.
                skuList.add((new StoreOnetimeItemStructure(key, "CONSUMABLE".equalsIgnoreCase(skuType))));
                if (!"SUBSCRIPTION".equalsIgnoreCase(skuType)) {
                    inAppProducts.add(QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(key)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build());
                } else {
                    subsProducts.add(QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(key)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build());
                }
            }
        }

        // ----- INAPP -----
        if (!inAppProducts.isEmpty()) {
            // INAPP and SUBS products have to be queried separately. When one group is empty its
            // query and its cache lookup are not made.
            QueryProductDetailsParams paramsInapp = QueryProductDetailsParams.newBuilder()
                    .setProductList(inAppProducts)
                    .build();

            billingClient.queryProductDetailsAsync(
                paramsInapp,
                (billingResult, productDetailsResult) -> {
                    // Either a missing result object or a missing list sends the callback to the
                    // error branch, just like a non-OK response.
                    List<ProductDetails> productsFromStore = (productDetailsResult != null) ? productDetailsResult.getProductDetailsList() : null;

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productsFromStore != null) {
                        for (ProductDetails pd : productsFromStore) {
                            // Nested matching by ID links each returned detail to its local entry.
                            // IDs the store did not return keep their default unavailable state.
                            for (StoreOnetimeItemStructure sisList : skuList) {
                                if (sisList.skuId.equals(pd.getProductId())) {
                                    sisList.productGoogleDets = pd;
                                    // An INAPP product counts as purchasable only when the store
                                    // supplies one-time purchase offer details for it.
                                    sisList.skuIsAvailableOnStore = (pd.getOneTimePurchaseOfferDetails() != null);
                                    Log.d(LOG_TAG, "GPBL: trovato INAPP " + pd.getProductId());
                                }
                            }
                        }

                        // Details are appended, not replaced, because the SUBS callback adds to
                        // the same list. The order of the two groups depends on which query
                        // answers first.
                        skuDetailsList.addAll(productsFromStore);

                        // The listener receives only this query's products, and only then does the
                        // cache lookup for the INAPP type start, so cached purchases are matched
                        // against a catalogue that is already filled in.
                        if (grantingListener != null) {
                            grantingListener.gotItemsFromStore(productsFromStore);
                        }
                        // Ora che sappiamo tutto il catalogo INAPP, cerchiamo gli acquisti pregressi (cache)
                        queryPurchasesInCache("inapp");

                    } else {
                        Log.e(LOG_TAG, "Errore query INAPP: " + billingResult.getDebugMessage());
                    }
                }
            );
        }

        // ----- SUBS -----
        if (!subsProducts.isEmpty()) {
            // Mirrors the INAPP query, but availability here depends on finding a usable
            // subscription offer instead of one-time offer details.
            QueryProductDetailsParams paramsSubs = QueryProductDetailsParams.newBuilder()
                    .setProductList(subsProducts)
                    .build();

            billingClient.queryProductDetailsAsync(
                paramsSubs,
                (billingResult, productDetailsResult) -> {
                    List<ProductDetails> productsFromStore = (productDetailsResult != null) ? productDetailsResult.getProductDetailsList() : null;

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productsFromStore != null) {
                        for (ProductDetails pd : productsFromStore) {
                            for (StoreOnetimeItemStructure sisList : skuList) {
                                if (sisList.skuId.equals(pd.getProductId())) {
                                    sisList.productGoogleDets = pd;
                                    // subscription: prendo offerToken "valido" (con pricing phases non vuote)
                                    SubscriptionOfferDetails offer = pickValidSubsOffer(pd);
                                    // The offer token is stored because requestPurchase must pass
                                    // it to the billing flow for a subscription. Without one the
                                    // product is marked unavailable.
                                    if (offer != null) {
                                        sisList.offerToken = offer.getOfferToken();
                                        sisList.skuIsAvailableOnStore = true;
                                    } else {
                                        // nessuna offer utilizzabile
                                        sisList.skuIsAvailableOnStore = false;
                                        Log.w(LOG_TAG, "GPBL: SUBS senza offer valida per " + pd.getProductId());
                                    }
                                    Log.d(LOG_TAG, "GPBL: trovato SUBS " + pd.getProductId());
                                }
                            }
                        }
                        // Appends the SUBS details to the same list the INAPP callback fills, then
                        // notifies the listener and runs the SUBS cache lookup.
                        skuDetailsList.addAll(productsFromStore);
                        if (grantingListener != null) {
                            grantingListener.gotSubscriptionsFromStore(productsFromStore);
                        }
                        // Ora che sappiamo tutto il catalogo SUBS, cerchiamo gli acquisti pregressi (cache)
                        queryPurchasesInCache("subs");

                    } else {
                        Log.e(LOG_TAG, "Errore query SUBS: " + billingResult.getDebugMessage());
                    }
                }
            );
        }
    }

    @Nullable
    private SubscriptionOfferDetails pickValidSubsOffer(@NonNull ProductDetails pd) {
        // Returns null for a product without offers. Otherwise it takes the first offer, in the
        // order the store lists them, whose pricing phase list exists and is not empty.
        List<SubscriptionOfferDetails> offers = pd.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) return null;
        // prende la prima offer con pricing valido
        for (SubscriptionOfferDetails off : offers) {
            if (off.getPricingPhases() != null &&
                    off.getPricingPhases().getPricingPhaseList() != null &&
                    !off.getPricingPhases().getPricingPhaseList().isEmpty()) {
                return off;
            }
        }
        return null;
    }

    /**
     * Finds the first entry with the given ID and launches its flow. The return value only says
     * whether the flow could start. The purchase result itself arrives later in
     * onPurchasesUpdated.
     */
    @SuppressWarnings("all")
    public boolean requestPurchase(@NonNull String SkuID) {
        for (StoreOnetimeItemStructure sisList : skuList) {
            if (sisList.skuId.equals(SkuID)){
                int response = requestPurchase (sisList);
                if (response != BillingClient.BillingResponseCode.OK) {
                    String message = "GPBL: richiesta di purchase non valida per " + SkuID + " code: " + response;
                    Log.e(LOG_TAG, message);
                    // Codes in the 100 range carry the billing response sub-type. An unavailable
                    // item gives 100 + 4 = 104 and a generic ERROR gives 106. The inner method may
                    // already have reported 112 or a connection error before this call.
                    if (grantingListener != null) grantingListener.errorInFlow(100 + getErrSubType(response), message);
                    return false;
                }
                return true;
            }
        }

        String message = "GPBL: richiesta di purchase su sku sconosciuta per " + SkuID;
        Log.e(LOG_TAG, message);
        if (grantingListener != null) {
            // Code 111 means the ID is not among the configured products, whatever the store's
            // catalogue holds.
            grantingListener.errorInFlow(111, message);
        }
        return false;
    }

    private int requestPurchase(@NonNull StoreOnetimeItemStructure sisItem) {
        // With no connection the method starts a reconnection and returns ERROR, so the caller
        // must ask again after okConnection. The reconnect does not resume the purchase.
        if (!GPlayIsConnected || ((billingClient.getConnectionState() != BillingClient.ConnectionState.CONNECTED)) ){
            if (grantingListener != null) grantingListener.errorConnection();
            Connect("from playstore 2");
            Log.e(LOG_TAG, "GPBL: no connection per purchase " + sisItem.skuId);
            return BillingClient.BillingResponseCode.ERROR;
        }

        // Both conditions come from the detail query. Before that query answers, or after it
        // fails, every product takes the unavailable branch.
        if (sisItem.skuIsAvailableOnStore && sisItem.productGoogleDets != null) {
            // params per termine acquisto

            ProductDetails pd = sisItem.productGoogleDets;

            // Details for a SUBS product must carry an offer token. INAPP details are sent without
            // one.
            BillingFlowParams.ProductDetailsParams.Builder pdpBuilder =
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(pd);

            // Se la riga ha productType = "subs", sceglo una offer
            if (BillingClient.ProductType.SUBS.equals(pd.getProductType())) {
                // offerToken precedentemente "validato" in query
                if (sisItem.offerToken == null || sisItem.offerToken.isEmpty()) {
                    // The token starts as an empty string, so this test also catches a
                    // subscription whose details never supplied a valid offer.
                    String errorMsg = "GPBL: SUBS senza offerToken per " + sisItem.skuId;
                    Log.e(LOG_TAG, errorMsg);
                    if (grantingListener != null) {
                        grantingListener.errorInFlow(112, errorMsg);
                    }
                    return BillingClient.BillingResponseCode.ERROR; // 6
                }
                pdpBuilder.setOfferToken(sisItem.offerToken);
            }

            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
            productDetailsParamsList.add(pdpBuilder.build());

            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            // The response code only says whether the purchase screen was launched on the calling
            // activity. It is passed back unchanged to the public method.
            BillingResult billingResult = billingClient.launchBillingFlow(callerActivity, purchaseParams);
            return billingResult.getResponseCode();

        } else {
            // skuIsAvailableOnStore == false OR productGoogleDets is null
            String errorMsg = "GPBL: item non disponibile/offer non valida per " + sisItem.skuId;
            if (grantingListener != null) {
                grantingListener.errorInFlow(112, errorMsg);
            }
            Log.e(LOG_TAG, errorMsg);
            // Reports 112 first. The public method then adds 104 through getErrSubType, so the
            // listener receives two error calls for one request.
            return BillingClient.BillingResponseCode.ITEM_UNAVAILABLE; // 4
        }
    }


    /*
     *  Reagisce come manager del purchase quando un item
     *  Viene passato con BillingFlow ma anche quando SkuQuery ritorna subito con uno stato
     *  Purchased
     */
    public void requestAcknowledgeOrConsume(List<String> productNames, String purchaseToken) {
        // --- evitiamo processing multipli con lock ---
        synchronized (purchaseProcessingLock) {
            // Checking and adding under one lock makes the dedupe atomic. If two paths pass the
            // same token together, only the first goes on.
            if (tokensAlreadyProcessed.contains(purchaseToken)) return;
            if (tokensBeingProcessed.contains(purchaseToken)) return;
            tokensBeingProcessed.add(purchaseToken);
        }

        tokenToBeAcknowledged = purchaseToken;
        // The token is released again before reconnecting, so a later cache query or flow result
        // can retry it. A successful setup reloads the catalogue and the cached purchases, which
        // brings unacknowledged purchases back here.
        if (!GPlayIsConnected || ((billingClient.getConnectionState() != BillingClient.ConnectionState.CONNECTED)) ){
            synchronized (purchaseProcessingLock) {
                tokensBeingProcessed.remove(purchaseToken);
            }
            if (grantingListener != null) grantingListener.errorConnection();
            Connect("from requestAcknowledgeOrConsume"); //final call (extreme attempt)
            Log.e(LOG_TAG, "GPBL: nessuna connessione per requestAcknowledgeOrConsume");
            return;
        }

        boolean mustBeConsumed = false;
        // One consumable product is enough to consume the whole token. Otherwise it is only
        // acknowledged, which covers both non-consumable and subscription products.
        for (String productId: productNames) {
            String productType = skuIDs.get(productId);
            if (productType != null && "CONSUMABLE".equalsIgnoreCase(productType)) { //is consumable
                mustBeConsumed = true;
                break;
            }
        }

        if (mustBeConsumed) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String consumedToken) {
                    // Runs when the store answers the consume request. Success marks the token
                    // done before the grants, so a second report of the same token cannot grant it
                    // again.
                    tokenToBeAcknowledged = "";
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // SUCCESS

                        synchronized (purchaseProcessingLock) {
                            tokensBeingProcessed.remove(purchaseToken);
                            tokensAlreadyProcessed.add(purchaseToken);
                        }

                        // Grants each product in the purchase. Only the first product's details
                        // are passed on to the purchase-logging step.
                        for (String productName : productNames) {
                            grantingListener.grantPurchase(productName); // granting for each SKU
                        }
                        if (!productNames.isEmpty()) trackOnFbook(productNames.get(0)); //track con fbook del primo product


                    } else {
                        // FAILURE consuming: verifica
                        String logT = "GPBL: errore consumo → " + billingResult.getDebugMessage();
                        Log.e(LOG_TAG, logT);
                        // Failure frees the token but does not mark it done, so a later cache
                        // query can try again. The error code is 200 plus the response sub-type,
                        // for example 206 for ERROR.
                        synchronized (purchaseProcessingLock) {
                            tokensBeingProcessed.remove(purchaseToken);
                        }
                        if (grantingListener != null) {
                            grantingListener.errorInFlow(200 + getErrSubType(billingResult.getResponseCode()),
                                    logT);
                        }
                    }
                }
            };

            billingClient.consumeAsync(consumeParams, listener);

        } else {

            // Acknowledgement marks a non-consumed purchase as handled by the store while the user
            // keeps owning it.
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build();

            AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                    tokenToBeAcknowledged = "";
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // SUCCESS

                        synchronized (purchaseProcessingLock) {
                            // The same bookkeeping as the consume branch, so an acknowledged token
                            // also counts as already processed.
                            tokensBeingProcessed.remove(purchaseToken);
                            tokensAlreadyProcessed.add(purchaseToken);
                        }

                        for (String productName: productNames) {
                            grantingListener.grantPurchase(productName);
                        }

                        if (!productNames.isEmpty())
                            trackOnFbook(productNames.get(0)); //track con fbook del primo product

                    } else {


                    // FAILURE acknowledge: verifica
                        String logT = "GPBL: errore acknowledge → " + billingResult.getDebugMessage();
                        Log.e(LOG_TAG, logT);
                        // Frees the token for a later retry. Unlike the consume branch, the code
                        // is always 201, whatever the response.
                        synchronized (purchaseProcessingLock) {
                            tokensBeingProcessed.remove(purchaseToken);
                        }
                        if (grantingListener != null) {
                            grantingListener.errorInFlow(201, logT);
                        }
                    }
                }
            };

            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
        }
    }

    /**
     * The argument is a product type string. The catalogue callbacks pass "inapp" or "subs", and
     * the already-owned path passes the library's INAPP and SUBS constants.
     */
    public void queryPurchasesInCache(String inAppOrSubs) {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                    .setProductType(inAppOrSubs)
                    .build(),
            (billingResult, purchases) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (purchases != null && !purchases.isEmpty()) {

                        for (Purchase purchase : purchases) {

                            // Pending purchases are skipped here and are handled once they are
                            // reported again as purchased.
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                                continue;
                            }

                            // Unacknowledged purchases go through verification and then
                            // acknowledgement or consumption, which also grants them. Acknowledged
                            // ones are only recorded in the cache lists by product ID.
                            if (!purchase.isAcknowledged()) {
                                SimpleDateFormat simpleDateFormat =
                                        new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
                                String dateString = simpleDateFormat.format(new Date(purchase.getPurchaseTime()));
                                // A purchase that fails verification is reported with code 10 and
                                // left untouched, so it turns up again on the next cache query.
                                if (verifyPurchase(purchase)) {
                                    requestAcknowledgeOrConsume(purchase.getProducts(), purchase.getPurchaseToken());
                                } else {
                                    Log.e(LOG_TAG, "GPBL: DA CACHE purchase non verificabile (soft)");
                                    if (grantingListener != null) grantingListener.errorInFlow(10, "GPBL: DA CACHE purchase non verificabile (soft)");
                                }

                            } else {//is already acknowledged
                                // The split follows the argument passed in, not the purchase
                                // itself. Any value other than "subs", ignoring case, goes to the
                                // INAPP cache.
                                if (inAppOrSubs.equalsIgnoreCase("subs")) {
                                    cacheSUBS_SkuList.addAll(purchase.getProducts());
                                }
                                else {
                                    cacheINAPP_SkuList.addAll(purchase.getProducts());
                                }
                            }

                        }
                    }
                } else {
                    Log.e(LOG_TAG, "GPBL: errore inquiry purchases");
                    // A failed lookup reports 300 plus the sub-type and disconnects. Disconnect
                    // also drops in-flight tokens, and nothing here reconnects.
                    if (grantingListener != null) grantingListener.errorInFlow(300 + getErrSubType(billingResult.getResponseCode()), "GPBL: errore inquiry purchases");
                    Disconnect();
                }
            }
        );
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Handles results of the launched billing flow, which the client delivers through the
        // listener set in the constructor.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                switch (purchase.getPurchaseState()) {
                    // A pending purchase ends the whole method, so any later purchases in the same
                    // list are not examined in this call.
                    case Purchase.PurchaseState.PENDING: return;
                    case Purchase.PurchaseState.PURCHASED: {
                        // Verification comes before the acknowledged check. A purchase the store
                        // reports as already acknowledged is only logged, and nothing is granted
                        // for it.
                        if (verifyPurchase(purchase)) {
                            if (!purchase.isAcknowledged()) {
                                requestAcknowledgeOrConsume(purchase.getProducts(), purchase.getPurchaseToken());
                            } else {
                                Log.w(LOG_TAG, "GPBL: purchase già acknowledged");
                            }
                        } else {
                            Log.e(LOG_TAG, "GPBL: DA FLOW purchase non verificabile (soft)");
                            if (grantingListener != null) grantingListener.errorInFlow(10,"GPBL: DA FLOW purchase non verificabile (soft)");
                        }
                        break;
                    }
                    // Any other state is reported as 400 and also ends the loop.
                    default: {
                        String logT = "GPBL: purchase in stato non gestito: " + purchase.getPurchaseState();
                        Log.e(LOG_TAG, logT);
                        if (grantingListener != null) grantingListener.errorInFlow(400, logT);
                        return;
                    }
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Utente annulla
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // When the store says the item is already owned, both cache lookups run, so an owned
            // but unacknowledged purchase still gets acknowledged or consumed and granted.
            Log.e(LOG_TAG, "GPBL: item già posseduto → forzo restore cache");

            if (grantingListener != null)
                grantingListener.errorInFlow(4,"GPBL: item già posseduto → forzo restore cache");

            // Query cache
            queryPurchasesInCache(BillingClient.ProductType.INAPP);
            queryPurchasesInCache(BillingClient.ProductType.SUBS);
        } else {
            // Every other response code is reported as 4, the same code as the already-owned case,
            // with the raw code kept only in the message.
            String logT = "GPBL (onPurchasesUpdated): errore " + billingResult.getResponseCode() +
            " dbg: " + billingResult.getDebugMessage();
            Log.e(LOG_TAG, logT);
            if (grantingListener != null) {
                grantingListener.errorInFlow(4, logT);
            }

        }
    }


    /**
     * Accepts only purchased items with a token. The signature is checked only when a public key
     * is configured, and without a key these two checks are all that is done.
     */
    public boolean verifyPurchase(Purchase purchase) {
        if (purchase == null) return false;
        // require PURCHASED state for entitlement
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) return false;

        // require purchase token present
        String token = purchase.getPurchaseToken();
        if (token == null || token.isEmpty()) return false;

        // require a valid store signature when a public key is configured
        String publicKey = base64EncodedPublicKey;
        if (publicKey != null && !publicKey.isEmpty()) {
            return isSignatureValid(publicKey, purchase.getOriginalJson(), purchase.getSignature());
        }

        return true;
    }

    private boolean isSignatureValid(@NonNull String publicKeyBase64, @Nullable String signedData, @Nullable String signature) {
        // Missing or empty data or signature fails at once, before any decoding.
        if (signedData == null || signedData.isEmpty() || signature == null || signature.isEmpty()) return false;
        try {
            // The key is taken as a Base64 X.509 public key and the signature as Base64
            // SHA1withRSA over the UTF-8 bytes of the purchase's original JSON.
            byte[] keyBytes = Base64.decode(publicKeyBase64, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(LOG_TAG, "GPBL: verifica firma fallita " + e.getMessage());
            return false;
        }
    }

    private void trackOnFbook(String ProductName) {
        // The cast requires the activity's application to be a MyApplication instance.
        MyApplication myApplication = ((MyApplication)callerActivity.getApplication());
        ProductDetails dettagliProdotto = null;

        // Takes the details of the first entry whose ID matches. Nothing is logged when the
        // product has no details, for example before the catalogue has loaded.
        for (StoreOnetimeItemStructure sisList : skuList) {
            if (sisList.skuId.equals(ProductName)){
                dettagliProdotto = sisList.productGoogleDets;
                break;
            }
        }

        if (dettagliProdotto != null) myApplication.logManuallyPurchaseFacebook(dettagliProdotto);
    }

    @Contract(pure = true)
    private int getErrSubType(int googleErrorCode) {

        // Maps billing response codes to small sub-codes from 1 to 10, which are added to the 100,
        // 200 or 300 base codes. OK and any unlisted code map to 0.
        switch (googleErrorCode) {
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED: return 8;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED: return 1;
            case BillingClient.BillingResponseCode.USER_CANCELED: return 7;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE: return 2;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE: return 3;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE: return 4;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR: return 5;
            case BillingClient.BillingResponseCode.ERROR: return 6;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED: return 9;
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED: return 10;
            default: return 0;
        }
    }

    // Reconnect to the service if connection was lost. Retries with an exponential back off.
    private void retryBillingServiceConnectionWithExponentialBackoff() {
        // Schedules the attempt after the current delay and only then doubles the delay. The
        // delays go 1 s, 2 s, 4 s and so on up to 512 s on the tenth retry, after which the
        // 15-minute cap of 900000 ms applies.
        handler.postDelayed(
                () -> billingClient.startConnection(clientStateListener),
                reconnectMilliseconds);
        reconnectMilliseconds = Math.min(reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS);
    }

    /**
     * Callbacks through which the store wrapper reports results. Every call is guarded by a null
     * check, except grantPurchase in the consume and acknowledge success paths.
     */
    public interface GPlaystoreListener {
        void gotItemsFromStore(List<ProductDetails> productsGoogleInApp);
        /**
         * The code is one of the fixed values or base-plus-sub-type values built in this class,
         * and the message repeats the logged text.
         */
        void errorInFlow(int code, String message);
        /**
         * Called once per product ID of a purchase whose token has just been consumed or
         * acknowledged.
         */
        void grantPurchase(String SkuID);
        void okConnection();
        void errorConnection();
        void grantPurchaseHistory(ProductDetails singleProductGoogle, boolean isConsumable, long infoTimePurchase);

        void gotSubscriptionsFromStore(List<ProductDetails> productsGoogleSubscriptions);
    }

    /*
     *  Worker class interna per lista items previsti in store
     */
    private static class StoreOnetimeItemStructure {

        /**
         * Matched by exact string equality against the store's product IDs and the IDs requested
         * for purchase.
         */
        @NonNull String skuId; // da hashmap per interrogare le purchase hsitory di Google
        boolean skuIsConsumable; //come configurarlo su store è definito nell'HashMap
        /**
         * Null until the matching detail query answers. requestPurchase treats null as
         * unavailable.
         */
        ProductDetails productGoogleDets; //oggetto ritornato da api gplay prima di chiamare il purchase flow
        boolean skuIsAvailableOnStore; //se esiste
        String offerToken; //per SUBS


        StoreOnetimeItemStructure(String skuId, boolean skuIsConsumable) {
            this.skuId = skuId;
            this.skuIsConsumable = skuIsConsumable;
            this.skuIsAvailableOnStore = false; //viene verificato solo se esiste object dettagli
            this.productGoogleDets = null; //dettagli
            // Starts empty so that requestPurchase can spot a subscription whose offer was never
            // found.
            this.offerToken = ""; //per abbonamenti

        }
    }
}
