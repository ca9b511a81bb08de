/*
 * Gson model pairing nullable hq and lq URLs, and toString prints both under their JSON key names.
 */
package app.draneza

import com.google.gson.annotations.SerializedName

data class Files(
        @field:SerializedName("hq")
        val hqUrl: String?,
        @field:SerializedName("lq")
        val lqUrl: String?
) {

    override fun toString(): String {
        return "Files(hq=$hqUrl, lq=$lqUrl)"
    }
}
