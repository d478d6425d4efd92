/*
 * Checks the paths, queries and order of the requests the Api client sends, and that the token
 * stored under active_session_id is appended while it is present. The proxy, the trust store and
 * the token are all global state, so they are set before Api.create and undone in finally.
 */
package com.ixritec.common

import android.content.Context
import com.ixritec.common.network.Api
import com.ixritec.common.network.models.profile.UserResponseDto
import com.ixritec.common.network.models.withdrawal.FbAuthRequest
import java.io.File
import java.security.KeyStore
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The API client against a loopback MockWebServer that the JVM's proxy settings point at;
 * it serves TLS for the API's host through the tunnel, so the real host is never reached.
 */
@RunWith(RobolectricTestRunner::class)
class ApiTest {
    private val host = "api.rewards-service.example"
    private val properties = listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
        "javax.net.ssl.trustStoreType", "https.proxyHost", "https.proxyPort")

    /**
     * commit writes synchronously, so the next request already sees the value; a null value
     * removes the key.
     */
    private fun storeToken(token: String?) = RuntimeEnvironment.getApplication()
        .getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putString("active_session_id", token).commit()

    @Test
    fun endpointsSendTheirRequestsWithTheSession() = runBlocking {
        // Naming the host as a subject alternative name lets hostname verification pass on the
        // tunnelled connection.
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName(host).build()
        val server = MockWebServer()
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true)
        // The first exchange answers the client's CONNECT and then turns the socket into TLS, so
        // the tunnelled requests reach this same server.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END))
        // Bodies are handed out in call order: six objects, then the two-element array for
        // cybersportStreams, then two objects for the calls made after the token is cleared.
        repeat(6) { server.enqueue(MockResponse().setBody("{}")) }
        server.enqueue(MockResponse().setBody("[{}, {}]"))
        repeat(2) { server.enqueue(MockResponse().setBody("{}")) }
        val trustStore = File.createTempFile("trust", ".p12")
        // A PKCS12 store holding only the generated certificate, so the client trusts this server
        // and no other.
        KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry(host, certificate.certificate())
            trustStore.outputStream().use { store(it, "secret".toCharArray()) }
        }
        // zip pairs values by position, so these values must follow the order of properties.
        val values = listOf(trustStore.path, "secret", "PKCS12", server.hostName, server.port.toString())
        properties.zip(values).forEach { (key, value) -> System.setProperty(key, value) }
        try {
            storeToken("TOKEN")
            val api = Api.create()
            // The language comes from the default locale, so the expectation holds under any
            // locale.
            val session = "id_token=TOKEN&lang=${Locale.getDefault().language}"
            val profile = api.getProfile(true, null, null)
            assertEquals(200, profile.code())
            assertTrue(profile.body() is UserResponseDto)
            api.completeTrackedPromo(5)
            api.auth("FCM", "GOOGLE")
            api.facebookAuth(FbAuthRequest())
            api.cashbackStart()
            api.getWithdrawals(before = null, isHistory = true)
            assertEquals(2, api.cybersportStreams().body()!!.size)
            storeToken(null)
            api.getProfile(false, true, null)
            api.cashbackState()

            // The CONNECT line names the host on port 443, which shows that the client went
            // through the proxy.
            assertEquals("CONNECT $host:443 HTTP/1.1", server.takeRequest().requestLine)
            val expected = listOf(
                "GET /frtnt/account?read_news=true&$session",
                "POST /offers/trackings/5/complete?${session.replace("id_token", "sessionId")}",
                "GET /frtnt/authorize?fcm_token=FCM&id_token=GOOGLE",
                "POST /frtnt/auth",
                "POST /cashback/start?$session",
                "GET /withdrawals/v2?limit=50&success=true&$session",
                "GET /twitch/streams?limit=10&$session",
                "GET /frtnt/account?read_news=false&get_blacklist=true",
                "GET /cashback"
            )
            // takeRequest yields requests in arrival order, and path includes the query, so this
            // compares order and parameters together.
            assertEquals(expected, expected.map { server.takeRequest().run { "$method $path" } })
        } finally {
            // System properties outlive the test, so clearing them keeps other tests in the same
            // JVM off this proxy.
            properties.forEach { System.clearProperty(it) }
            server.shutdown()
            trustStore.delete()
        }
    }
}
