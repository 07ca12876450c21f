package auth2

import bo.v_2
import network.createInterceptor

/**
 * Each call builds a new client carrying a single interceptor created with "SLAuth".
 */
internal object HttpClientFactory: () -> v_2 {

    override fun invoke(): v_2 {
        val interceptor = createInterceptor("SLAuth")
        val builder = v_2.a_2()
        builder.c.add(interceptor)
        return v_2(builder)
    }

}
