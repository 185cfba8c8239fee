/*
 * Wraps one ParentAuditionsResponse.Result.Audition in a public field so it can be passed as a
 * single object.
 */
package com.renteto.parents.x.b.event;

import com.renteto.parents.api.response.ParentAuditionsResponse;

public class AuditionHolder {
    public ParentAuditionsResponse.Result.Audition audition;

    public AuditionHolder(ParentAuditionsResponse.Result.Audition audition){
        this.audition = audition;
    }
}
