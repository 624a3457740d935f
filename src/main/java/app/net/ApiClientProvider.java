/*
 * Builds the Retrofit implementation of ServiceApi used for network calls. createApi pairs a
 * lenient Gson converter with an OkHttp client whose TLS setup uses the platform's default trust
 * managers and hostname check; the three other getters only delegate to it. Each call builds a new
 * Gson, Retrofit and OkHttp client, and the singleton caches no service. Callers that want one
 * shared client must keep the returned ServiceApi themselves.
 */
package app.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientProvider {

    /**
     * Lazily created by getInstance, but the public constructor still allows separate instances.
     */
    public static ApiClientProvider instance;

    public static ApiClientProvider getInstance() {
        if (instance == null) {
            instance = new ApiClientProvider();
        }
        return instance;
    }

    public ApiClientProvider() {

    }

    public ServiceApi createApi() {

        // Lenient parsing lets Gson accept slightly malformed JSON instead of throwing.
        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit.Builder retrofit = new Retrofit.Builder()
                .baseUrl(ServerSetting.url("https://api.example/"))
                .addConverterFactory(GsonConverterFactory.create(gson));

        return retrofit.client(getClientBuilder())
                .build().create(ServiceApi.class);
    }

    /** Same as {@link #createApi()}; the name most callers use. */
    public ServiceApi getApi() {
        return createApi();
    }

    /** Same as {@link #createApi()}. */
    public ServiceApi getService() {
        return createApi();
    }

    /** Same as {@link #createApi()}. */
    public ServiceApi getApiService() {
        return createApi();
    }

    private OkHttpClient getClientBuilder() {

        OkHttpClient.Builder clientBuilder = null;
        try {
            // Use the platform's default trust managers
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            // The trust managers from the default factory, not this protocol name, decide which
            // server certificates are accepted.
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            // Create an ssl socket factory with the default trust managers
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(2, TimeUnit.MINUTES)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0])
                    .hostnameVerifier(new SystemHostnameVerifier());

        } catch (Exception e) {
            // Any setup failure becomes an unchecked exception, so createApi never builds from a
            // null builder.
            throw new RuntimeException(e);
        }


        return clientBuilder.build();

    }


}
