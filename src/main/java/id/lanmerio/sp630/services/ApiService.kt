package id.lanmerio.sp630.services

import com.google.gson.GsonBuilder
import id.lanmerio.sp630.data.ApiInterface
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiService {

    /**
     * Builds a new OkHttpClient and Retrofit on every call. Nothing is cached between calls.
     */
    val getClient: ApiInterface get() {
        // Lenient parsing accepts slightly malformed JSON instead of throwing.
        val gson = GsonBuilder()
            .setLenient()
            .create()

        val interceptor = HttpLoggingInterceptor()
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY)

        // Connect and read each allow up to 40 seconds.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(40, TimeUnit.SECONDS)
            .readTimeout(40, TimeUnit.SECONDS)
            .addInterceptor(interceptor).build()

        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("sp630.api", "https://api.example/"))
            .client(okHttpClient)
            // replies on the main thread, as Retrofit's Android platform gives them on a device
            .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return retrofit.create(ApiInterface::class.java)
    }

}
